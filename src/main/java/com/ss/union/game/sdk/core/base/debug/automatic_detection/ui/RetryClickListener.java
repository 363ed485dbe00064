/*
 * Handles the retry on the detail page's no-network view.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.view.View;

import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.ToastUtils;

class RetryClickListener implements View.OnClickListener {
    final LGAutomaticDetectionDetailFragment fragment;

    RetryClickListener(LGAutomaticDetectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If still offline, shows a network error toast and leaves the view as it is; otherwise
        // loadData rechecks the network and starts a new request.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.getInstance().showToast("lg_common_toast_network_error");
        } else {
            fragment.loadData();
        }
    }
}
