/*
 * Forwards an interstitial shown event from an InterstitialListener to its interaction callback
 * when run, and only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

class InterstitialShowTask implements Runnable {
    final InterstitialListener owner;

    InterstitialShowTask(InterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LGMediationAdInterstitialFullAd.InteractionCallback callback = owner.callback;
        // The callback is read from the listener when the task runs rather than copied into the
        // task; the field is final, so both give the same value.
        if (callback != null) {
            callback.onInterstitialFullShow();
        } else {
            AdLogger.log("InterstitialFullAd InteractionCallback is null");
        }
    }
}
