/*
 * Forwards the reward ad's show event to the interaction callback held by the owning
 * RewardVideoListener. When that callback is null, it only logs.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardShowRunnable implements Runnable {

    final RewardVideoListener owner;

    RewardShowRunnable(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onRewardedAdShow();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
