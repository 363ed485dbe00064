/*
 * Forwards an ad click to the interaction callback held by the owning RewardVideoListener. When
 * that callback is null, the event is only logged and nothing is thrown.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardClickRunnable implements Runnable {

    final RewardVideoListener owner;

    RewardClickRunnable(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onRewardClick();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
