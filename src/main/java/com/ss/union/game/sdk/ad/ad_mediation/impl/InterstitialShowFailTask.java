/*
 * Forwards an interstitial show failure from an InterstitialListener to its interaction callback
 * when run, and only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.AdError;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

class InterstitialShowFailTask implements Runnable {
    /**
     * The SDK error as reported to the listener; only its code and message fields are passed on.
     */
    final AdError error;
    final InterstitialListener owner;

    InterstitialShowFailTask(InterstitialListener owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        LGMediationAdInterstitialFullAd.InteractionCallback callback = owner.callback;
        if (callback != null) {
            // Splits the AdError into its code and message, so the callback never sees the AdError
            // object itself.
            callback.onInterstitialFullShowFail(error.code, error.message);
        } else {
            AdLogger.log("InterstitialFullAd InteractionCallback is null");
        }
    }
}
