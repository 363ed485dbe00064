/*
 * Readiness callback for DebugActivityLauncher that, once an activity is ready, shows a
 * StandardFragmentDialog built from the lg_env_tip resources, with the stored ShowRequest
 * receiving the dialog's outcome.
 */
package com.ss.union.game.sdk.core.debug.launcher;

import android.app.Activity;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.dialog.fragment.StandardFragmentDialog;
import com.ss.union.game.sdk.core.base.popup.callback.ShowRequest;
import com.ss.union.game.sdk.core.base.popup.model.DialogParams;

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
        // The content resource is a format string filled with LGUris.getCurrentDomain(); only the
        // confirm label is set, and the second button text is null.
        DialogParams params = new DialogParams(ResUtils.getString("lg_env_tip_title"),
                String.format(ResUtils.getString("lg_env_tip_content"), LGUris.getCurrentDomain()),
                ResUtils.getString("lg_env_tip_confirm"), null, false, false, false);
        StandardFragmentDialog.show(params, request);
    }
}
