/*
 * Runnable that carries a banner wrapper, an activity and an x/y position so that the wrapper's
 * positioned show call can run later on another thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

class ActivityShowRunnable implements Runnable {
    ActivityShowRunnable(BannerAdWrapper bannerAdWrapper, Activity activity, int posX, int posY) {
        this.bannerAdWrapper = bannerAdWrapper;
        this.activity = activity;
        this.posX = posX;
        this.posY = posY;
    }

    final BannerAdWrapper bannerAdWrapper;
    final Activity activity;
    final int posX;
    final int posY;

    @Override
    public void run() {
        // The position values are passed through exactly as given to the constructor.
        bannerAdWrapper.show(activity, posX, posY);
    }
}
