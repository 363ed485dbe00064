package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

/**
 * Forwards results from DevKitComponent to SdkInitManager, which ends the initializing state and
 * notifies waiting callbacks; the task reference is held but not used here.
 */
class InitCallbackAdapter implements LGSdkInitCallback {
    final CoreInitTask task;

    InitCallbackAdapter(CoreInitTask task) {
        this.task = task;
    }

    @Override
    public void onInitFailed(int code, String msg) {
        SdkInitManager.notifyInitFailed(code, msg);
    }

    @Override
    public void onInitSuccess(String did, String iid, String ssid, String userUniqueId) {
        SdkInitManager.notifyInitSuccess(did, iid, ssid, userUniqueId);
    }
}
