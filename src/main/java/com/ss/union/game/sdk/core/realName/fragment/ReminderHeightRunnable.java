package com.ss.union.game.sdk.core.realName.fragment;

import android.view.View;
import android.view.ViewGroup;

/**
 * Caps the reminder's scroll area at the given height; the shadow shows only when text overflows.
 */
class ReminderHeightRunnable implements Runnable {
    final RealNameReminderFragment fragment;
    final int height;

    ReminderHeightRunnable(RealNameReminderFragment fragment, int height) {
        this.fragment = fragment;
        this.height = height;
    }

    @Override
    public void run() {
        // Must run after layout, since it reads the measured height.
        boolean overflow = fragment.contentView.getMeasuredHeight() > height;
        // E.g. content 900 px with cap 600: scroll area 600, shadow visible.
        fragment.scrollView.getLayoutParams().height = overflow ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
        fragment.scrollView.requestLayout();
        fragment.shadowView.setVisibility(overflow ? View.VISIBLE : View.GONE);
    }
}
