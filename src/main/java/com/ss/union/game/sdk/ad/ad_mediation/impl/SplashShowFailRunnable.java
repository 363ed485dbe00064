/*
 * Runnable that forwards a splash show failure, with the SDK error's code and message, to the ad's
 * interaction callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.AdError;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class SplashShowFailRunnable implements Runnable {
    final AdError adError;

    SplashShowFailRunnable(SplashAdListener splashAdListener, AdError adError) {
        this.splashAdListener = splashAdListener;
        this.adError = adError;
    }

    final SplashAdListener splashAdListener;


    @Override
    public void run() {
        if (splashAdListener.splashAd.interactionCallback != null) {
            // The message is passed through as the SDK gave it. Unlike the load path, it is not
            // normalized to "" here.
            splashAdListener.splashAd.interactionCallback.onAdShowFail(adError.code, adError.message);
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }
}
