/*
 * Calls showInterstitialFullAd on the given InterstitialFullAdImpl with the stored activity when
 * run, so a show request can be posted and run later.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

class ShowInterstitialTask implements Runnable {
    final Activity activity;
    final InterstitialFullAdImpl owner;

    ShowInterstitialTask(InterstitialFullAdImpl owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        owner.showInterstitialFullAd(activity);
    }
}
