/*
 * Forwards video completion to the interaction callback held by the owning RewardVideoListener.
 * When no callback was bound, the event is only logged.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardCompleteRunnable implements Runnable {

    final RewardVideoListener owner;

    RewardCompleteRunnable(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onVideoComplete();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
