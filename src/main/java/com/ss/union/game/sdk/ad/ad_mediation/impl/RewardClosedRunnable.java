/*
 * Forwards the reward ad's close event to the interaction callback held by the owning
 * RewardVideoListener. A null callback produces only a log line.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardClosedRunnable implements Runnable {

    final RewardVideoListener owner;

    RewardClosedRunnable(RewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onRewardedAdClosed();
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
