/*
 * Forwards a video skip to the interaction callback held by the owning RewardVideoListener. When
 * no callback was bound, the event is only logged.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardSkipRunnable implements Runnable {

    final RewardVideoListener owner;

    RewardSkipRunnable(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onSkippedVideo();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
