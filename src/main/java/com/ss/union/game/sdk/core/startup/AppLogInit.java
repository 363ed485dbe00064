/*
 * Startup task that notifies the caller-supplied callback and then waits for AppLogManager to
 * report its ids. When the ids arrive, AppLogCallback runs the real-name sync and a device refresh
 * and then finishes the task. Completion therefore depends on that listener firing.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestAppLogCallback;
import com.ss.union.game.sdk.core.realName.report.RealNameReporter;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;
import com.ss.union.game.sdk.core.vapp.VUserInfoRefresher;

import com.ss.union.game.sdk.common.util.InitTask;

public class AppLogInit extends InitTask {

    /**
     * Must be non-null, because run calls it unconditionally.
     */
    LGRequestAppLogCallback callback;

    public AppLogInit(LGRequestAppLogCallback callback) {
        this.callback = callback;
    }

    private void syncRealNameUser() {
        User user = AccountInfo.getUser();
        // A stored user is reported as a login; without a user, only the device's adult flag is
        // reported.
        if (user != null) {
            RealNameReporter.reportUserLogin(user);
        } else {
            RealNameReporter.reportDeviceAdult(RealNameStorage.DeviceRealNameFlags.getIsAdult());
        }
    }

    @Override
    public void run() {
        callback.onCall();
        AppLogManager.getInstance().addIdListener(new AppLogCallback(this));
    }

    final void onAppLogReady(String did, String iid) {
        syncRealNameUser();
        VUserInfoRefresher.refreshDevice();
    }

    @Override
    public String toString() {
        return "AppLogInit";
    }
}
