/*
 * Forwards a show failure to the owning listener's interaction callback. The code and message are
 * read from the kept AdError only when run() executes. A null callback produces only a log line.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.AdError;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardShowFailRunnable implements Runnable {

    final RewardVideoListener owner;
    final AdError error;

    RewardShowFailRunnable(RewardVideoListener owner, AdError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onRewardedAdShowFail(error.code, error.message);
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
