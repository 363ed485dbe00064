/*
 * AppLog id listener that passes the first ids it receives to VAppManager.requestDeviceVUser.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.applog.AppLogIdListener;
import com.ss.union.game.sdk.core.applog.AppLogManager;

/**
 * 设备 id 就绪后查询一次设备的 V 用户信息
 */
class QueryDeviceVUserListener implements AppLogIdListener {
    @Override
    public void onIdsUpdated(String did, String iid) {
        // Removed before the request so later id updates do not query again.
        AppLogManager.getInstance().removeIdListener(this);
        VAppManager.requestDeviceVUser(did, iid);
    }
}
