/*
 * Carries the arguments of a scene-based reward show so that run() can repeat showRewardVideoAd
 * with the same activity, scene and custom scene name. RewardVideoAdImpl posts it when that method
 * is called from another thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;

class RewardVideoShowScenesTask implements Runnable {

    final RewardVideoAdImpl rewardAd;
    final Activity activity;
    final TTAdConstant.GroMoreRitScenes scenes;
    final String customScenes;

    RewardVideoShowScenesTask(RewardVideoAdImpl rewardAd, Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customScenes) {
        this.rewardAd = rewardAd;
        this.activity = activity;
        this.scenes = scenes;
        this.customScenes = customScenes;
    }

    @Override
    public void run() {
        rewardAd.showRewardVideoAd(activity, scenes, customScenes);
    }

}
