/*
 * Forwards a playback error to the interaction callback held by the owning RewardVideoListener.
 * When that callback is null, the event is only logged.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardVideoErrorRunnable implements Runnable {

    final RewardVideoListener owner;

    RewardVideoErrorRunnable(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onVideoError();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
