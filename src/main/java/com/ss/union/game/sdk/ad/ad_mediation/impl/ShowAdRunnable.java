/*
 * On run(), calls showAd with the stored activity on the owning SplashAdImpl, so that single call
 * can be deferred through a Runnable.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

class ShowAdRunnable implements Runnable {

    final SplashAdImpl owner;
    final Activity activity;

    ShowAdRunnable(SplashAdImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.showAd(activity);
    }

}
