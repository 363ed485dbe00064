/*
 * Submit tap handler for RealNameFragment, reading the fragment's package-private fields directly.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

/**
 * Runs the fragment's extra click hook, then submits once the agreement is ticked.
 */
class SubmitClickListener implements View.OnClickListener {
    final RealNameFragment fragment;

    SubmitClickListener(RealNameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.backClickListener != null) {
            fragment.backClickListener.onClick(v);
        }
        // Tracking runs before the privacy check, so the submit event is sent even when nothing is
        // submitted, but only when AccountInfo.isOnlineRealName() is false.
        if (!AccountInfo.isOnlineRealName()) {
            RealNameTracker.reportDidRealNameSubmit();
        }
        if (fragment.isPrivacyChecked()) {
            fragment.submit();
        }
    }
}
