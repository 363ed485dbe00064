/*
 * Handles the cancel button, shown only in non-forced mode: records the cancel event, closes the
 * dialog, then reports onCancel to the callback if one was set.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.appupgrade.event.UpgradeTracker;
import com.ss.union.game.sdk.core.log.Logger;

class CancelClickListener implements View.OnClickListener {

    final AppUpgradeFragment fragment;

    CancelClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Logger.log("user click cancel");
        UpgradeTracker.trackCancel();
        fragment.back();
        if (fragment.getCallback() != null) {
            fragment.getCallback().onCancel();
        }
    }
}
