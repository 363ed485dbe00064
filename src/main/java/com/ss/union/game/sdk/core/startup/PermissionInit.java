/*
 * Startup task that requests the permissions listed in the lg_permission_request string-array
 * resource. With a non-empty list it times the request under CoreInit and waits for
 * PermissionCallback. With a missing or empty list it proceeds straight away. Either way, proceed
 * posts finish() to the main thread.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.init.fragment.PermissionFragment;
import com.ss.union.game.sdk.core.log.Logger;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.StageTimer;
import com.ss.union.game.sdk.common.util.InitTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionInit extends InitTask {
    private void checkPermissions() {

        String[] permission = ResUtils.getStringArray("lg_permission_request", (String[]) null);
        Logger.debug("checkPermission: " + Arrays.toString(permission));
        // The CoreInit timer starts only when a dialog will be shown, matching the end call in
        // PermissionCallback.
        if (permission != null && permission.length > 0) {
            StageTimer.getInstance().start("CoreInit");
            PermissionFragment.startRequestPermission(false, permission, new PermissionCallback(this));
        } else {
            proceed(new ArrayList<String>(), new ArrayList<String>());
        }
    }

    @Override
    public void run() {
        checkPermissions();
    }

    public void proceed(List<String> permissionGranted, List<String> permissionDenied) {
        // Completion does not depend on which permissions were granted or denied.
        ThreadHelper.runOnMainThread(new PermissionDoneRunnable(this));
    }

    @Override
    public String toString() {
        return "PermissionInit";
    }
}
