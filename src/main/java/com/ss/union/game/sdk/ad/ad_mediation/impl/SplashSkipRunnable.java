/*
 * Runnable for the splash skip event that notifies the interaction callback and then destroys the
 * ad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class SplashSkipRunnable implements Runnable {
    SplashSkipRunnable(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    final SplashAdListener splashAdListener;

    @Override
    public void run() {
        if (splashAdListener.splashAd.interactionCallback != null) {
            splashAdListener.splashAd.interactionCallback.onAdSkip();
        }else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
        // destroy runs whether or not a callback is set. Through dismissView it also removes the
        // overlay and then fires onAdDismiss after onAdSkip.
        splashAdListener.splashAd.destroy();
    }
}
