/*
 * Keeps the countdown's visible flag in step with the app foreground and background changes that
 * ActivityHelper reports; CountdownTask reads that flag to decide whether time-up may fire.
 */
package com.ss.union.game.sdk.core.antiaddiction.countdown;

import android.app.Activity;

import com.ss.union.game.sdk.common.util.ActivityHelper;

class ActivityVisibilityListener implements ActivityHelper.AppStateListener {

    final AntiAddictionCountdown owner;

    ActivityVisibilityListener(AntiAddictionCountdown owner) {
        this.owner = owner;
    }

    @Override
    public void onForeground(Activity activity) {
        owner.visible = true;
    }

    @Override
    public void onBackground() {
        owner.visible = false;
    }
}
