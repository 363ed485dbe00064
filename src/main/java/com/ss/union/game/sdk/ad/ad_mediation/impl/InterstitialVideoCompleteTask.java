/*
 * Forwards a video-complete event from an InterstitialListener to its interaction callback when
 * run, and only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

class InterstitialVideoCompleteTask implements Runnable {
    final InterstitialListener owner;

    InterstitialVideoCompleteTask(InterstitialListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LGMediationAdInterstitialFullAd.InteractionCallback callback = owner.callback;
        // Uses the callback captured by the listener at construction, so a callback bound later
        // does not receive this event.
        if (callback != null) {
            callback.onVideoComplete();
        } else {
            AdLogger.log("InterstitialFullAd InteractionCallback is null");
        }
    }
}
