/*
 * Holds the activity for a plain reward show so that run() can call showRewardVideoAd again when
 * it was first called off the main thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

class RewardVideoShowTask implements Runnable {

    final RewardVideoAdImpl rewardAd;
    final Activity activity;

    RewardVideoShowTask(RewardVideoAdImpl rewardAd, Activity activity) {
        this.rewardAd = rewardAd;
        this.activity = activity;
    }

    @Override
    public void run() {
        rewardAd.showRewardVideoAd(activity);
    }

}
