/*
 * Handles the retry button in the failure view by rerunning the forced upgrade, which binds the
 * download again and re-requests permission; no tracking event is recorded.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.log.Logger;

class RetryClickListener implements View.OnClickListener {

    final AppUpgradeFragment fragment;

    RetryClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log("user click retry");
        fragment.startUpgrade(true);
    }
}
