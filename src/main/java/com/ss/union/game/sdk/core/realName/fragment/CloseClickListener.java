package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

/**
 * Closing the window cancels the real-name flow (-1004) and tells the callbacks.
 */
class CloseClickListener implements View.OnClickListener {
    final RealNameFragment fragment;

    CloseClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reported before the failure is handled, so the click is tracked even if handling closes
        // the page.
        RealNameTracker.reportCloseButtonClicked(fragment.bundleType);
        fragment.handleFailure(-1004, true);
    }
}
