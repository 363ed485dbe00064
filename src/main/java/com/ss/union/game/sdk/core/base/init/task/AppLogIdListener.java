/*
 * Reports SDK init success once AppLog says its ids are ready; the held task is not used.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.applog.AppLogIdCallback;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;

class AppLogIdListener implements AppLogIdCallback {
    final CoreInitTask task;

    AppLogIdListener(CoreInitTask task) {
        this.task = task;
    }

    @Override
    public void onIdsReady(String did, String iid) {
        // Reads did, iid, ssid and user unique id from AppLog directly rather than from this
        // method's arguments.
        SdkInitManager.notifyInitSuccess(AppLog.getDid(), AppLog.getIid(), AppLog.getSsid(), AppLog.getUserUniqueID());
    }
}
