package com.ss.union.game.sdk.core.debug.launcher;

import android.app.Activity;

import com.ss.union.game.sdk.core.base.dialog.fragment.StandardFragmentDialog;
import com.ss.union.game.sdk.core.base.popup.callback.ShowRequest;

/**
 * Activity 就绪后展示标准弹框，交给 request 回调
 */
class BaseShowCallback implements DebugActivityLauncher.ActivityReadyCallback {
    private final ShowRequest request;

    BaseShowCallback(ShowRequest request) {
        this.request = request;
    }

    @Override
    public void onReady(Activity activity) {
        StandardFragmentDialog.show(null, request);
    }
}
