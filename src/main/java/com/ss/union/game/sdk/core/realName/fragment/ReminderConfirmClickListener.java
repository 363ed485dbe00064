/*
 * Click listener that forwards every click on its view to the reminder fragment's confirmAndClose.
 */
package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;

class ReminderConfirmClickListener implements View.OnClickListener {
    final RealNameReminderFragment fragment;

    ReminderConfirmClickListener(RealNameReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.confirmAndClose();
    }
}
