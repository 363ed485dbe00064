/*
 * On run(), passes the owning load callback's ad object itself, without wrapping it, to the
 * listener's onRewardVideoCached.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RewardCachedRunnable implements Runnable {

    final RewardVideoLoadCallback owner;

    RewardCachedRunnable(RewardVideoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onRewardVideoCached(this.owner.ad);
    }

}
