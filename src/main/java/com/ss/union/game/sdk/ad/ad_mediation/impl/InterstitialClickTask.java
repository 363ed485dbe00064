/*
 * Forwards an interstitial click from an InterstitialListener to its interaction callback when
 * run, and only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

class InterstitialClickTask implements Runnable {
    final InterstitialListener owner;

    InterstitialClickTask(InterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LGMediationAdInterstitialFullAd.InteractionCallback callback = owner.callback;
        // Reads the callback captured by the listener at construction, so a null here means none
        // was bound for that show.
        if (callback != null) {
            callback.onInterstitialFullClick();
        } else {
            AdLogger.log("InterstitialFullAd InteractionCallback is null");
        }
    }
}
