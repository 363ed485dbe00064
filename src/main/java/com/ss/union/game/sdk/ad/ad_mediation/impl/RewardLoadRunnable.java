/*
 * On run(), hands the owning load callback's ad object directly to the listener's
 * onRewardVideoAdLoad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RewardLoadRunnable implements Runnable {

    final RewardVideoLoadCallback owner;

    RewardLoadRunnable(RewardVideoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onRewardVideoAdLoad(this.owner.ad);
    }

}
