/*
 * Permission-result listener that hands both result lists to PermissionInit.proceed, then stops
 * the CoreInit stage timer that was started before the request.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;

import java.util.List;

import com.ss.union.game.sdk.common.util.StageTimer;

class PermissionCallback implements LGRequestPermissionCallback {
    final PermissionInit owner;

    PermissionCallback(PermissionInit owner) {
        this.owner = owner;
    }

    @Override
    public void onRequestPermissionResult(List<String> list, List<String> list1) {
        owner.proceed(list, list1);
        StageTimer.getInstance().end("CoreInit");
    }
}
