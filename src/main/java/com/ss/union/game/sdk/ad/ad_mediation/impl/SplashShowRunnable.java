/*
 * Runnable that forwards the splash "shown" event to the ad's interaction callback, or logs that
 * no callback is set.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class SplashShowRunnable implements Runnable {
    SplashShowRunnable(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    final SplashAdListener splashAdListener;

    @Override
    public void run() {
        if (splashAdListener.splashAd.interactionCallback != null) {
            splashAdListener.splashAd.interactionCallback.onAdShow();
        }else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }
}
