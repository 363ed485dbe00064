/*
 * Holds the verification flag, reward amount and reward name read earlier from the SDK's
 * RewardItem. On run(), passes them to the owning listener's interaction callback, or only logs
 * when that callback is null.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class RewardVerifyRunnable implements Runnable {

    final RewardVideoListener owner;
    final boolean rewardVerify;
    final float amount;
    /**
     * When RewardVideoListener builds this task, a missing or empty name arrives here as "".
     */
    final String rewardName;

    RewardVerifyRunnable(RewardVideoListener owner, boolean rewardVerify, float amount, String rewardName) {
        this.owner = owner;
        this.rewardVerify = rewardVerify;
        this.amount = amount;
        this.rewardName = rewardName;
    }

    @Override
    public void run() {
        if (owner.callback != null) {
            owner.callback.onRewardVerify(rewardVerify, amount, rewardName);
        } else {
            AdLogger.log("RewardVideoAd InteractionCallback is null");
        }
    }

}
