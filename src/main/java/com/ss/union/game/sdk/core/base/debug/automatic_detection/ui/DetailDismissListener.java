/*
 * Restores the activity's screen orientation when the detection detail dialog is dismissed, using
 * the value the detail fragment read from its arguments.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.DialogInterface;

import com.ss.union.game.sdk.common.dialog.BaseDialogFragment;

import com.ss.union.game.sdk.common.util.ActivityHelper;

class DetailDismissListener implements BaseDialogFragment.DismissListener {
    final LGAutomaticDetectionDetailFragment fragment;

    DetailDismissListener(LGAutomaticDetectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // orientation stays null when the arguments held no orientation key, and in that case
        // nothing is changed.
        if (fragment.orientation != null) {
            ActivityHelper.setScreenOrientation(fragment.getActivity(), fragment.orientation);
        }
    }
}
