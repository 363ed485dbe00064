/*
 * Runnable that forwards a splash click to the ad's interaction callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class SplashClickRunnable implements Runnable {
    SplashClickRunnable(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    final SplashAdListener splashAdListener;

    @Override
    public void run() {
        // The callback is read when the runnable executes, not when it was created, so a callback
        // set in between still receives the click.
        if (splashAdListener.splashAd.interactionCallback != null) {
            splashAdListener.splashAd.interactionCallback.onAdClicked();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }
}
