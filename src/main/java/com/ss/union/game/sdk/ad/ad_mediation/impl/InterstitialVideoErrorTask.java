/*
 * Forwards a video-error event from an InterstitialListener to its interaction callback when run,
 * and only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

class InterstitialVideoErrorTask implements Runnable {
    final InterstitialListener owner;

    InterstitialVideoErrorTask(InterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LGMediationAdInterstitialFullAd.InteractionCallback callback = owner.callback;
        // The null check keeps an error event without a bound callback from throwing on the main
        // thread.
        if (callback != null) {
            callback.onVideoError();
        } else {
            AdLogger.log("InterstitialFullAd InteractionCallback is null");
        }
    }
}
