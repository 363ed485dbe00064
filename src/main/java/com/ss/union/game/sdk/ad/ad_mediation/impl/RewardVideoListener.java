/*
 * Receives one show's playback events for a reward ad from the mediation SDK, logs each one, and
 * hands delivery to a matching Runnable passed to ThreadHelper.runOnMainThread. Each Runnable
 * reads this listener's callback field, which is set once when RewardVideoAdImpl binds it at show
 * time. If that field is null, the Runnable logs instead of delivering. Only the verify and
 * show-fail events carry data: verification values are copied out of the RewardItem, while the
 * show-fail AdError itself is handed on.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

class RewardVideoListener implements GMRewardedAdListener {

    final RewardVideoAdImpl owner;
    /**
     * May be null; every Runnable built here checks it before use.
     */
    final LGMediationAdRewardVideoAd.InteractionCallback callback;

    RewardVideoListener(RewardVideoAdImpl owner, LGMediationAdRewardVideoAd.InteractionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onRewardClick() {
        AdLogger.log("showRewardVideoAd() click");
        ThreadHelper.runOnMainThread(new RewardClickRunnable(this));
    }

    @Override
    public void onRewardVerify(@android.support.annotation.NonNull RewardItem rewardItem) {
        // The values are read now, so the Runnable keeps plain values instead of the RewardItem.
        boolean rewardVerify = rewardItem.rewardVerify();
        float rewardAmount = rewardItem.getAmount();
        String rewardName;
        // A null or empty name becomes "". For example, a RewardItem with no name logs rewardName=
        // and delivers "" to onRewardVerify.
        if (TextUtils.isEmpty(rewardItem.getRewardName())) {
            rewardName = "";
        } else {
            rewardName = rewardItem.getRewardName();
        }
        AdLogger.log("showRewardVideoAd() reward verify rewardVerify= " + rewardVerify + " amount= " + rewardAmount + " rewardName= " + rewardName);
        ThreadHelper.runOnMainThread(new RewardVerifyRunnable(this, rewardVerify, rewardAmount, rewardName));
    }

    @Override
    public void onRewardedAdClosed() {
        AdLogger.log("showRewardVideoAd() close");
        ThreadHelper.runOnMainThread(new RewardClosedRunnable(this));
    }

    @Override
    public void onRewardedAdShow() {
        AdLogger.log("showRewardVideoAd() show");
        ThreadHelper.runOnMainThread(new RewardShowRunnable(this));
    }

    @Override
    public void onRewardedAdShowFail(@android.support.annotation.NonNull AdError adError) {
        AdLogger.log("showRewardVideoAd() onRewardedAdShowFail code = " + adError.code + "--message = " + adError.message);
        // The AdError is passed whole, so its code and message are read only when
        // RewardShowFailRunnable runs. Unlike the load paths, an empty message is not replaced
        // here.
        ThreadHelper.runOnMainThread(new RewardShowFailRunnable(this, adError));
    }

    @Override
    public void onSkippedVideo() {
        AdLogger.log("showRewardVideoAd() skip");
        ThreadHelper.runOnMainThread(new RewardSkipRunnable(this));
    }

    @Override
    public void onVideoComplete() {
        AdLogger.log("showRewardVideoAd() complete");
        ThreadHelper.runOnMainThread(new RewardCompleteRunnable(this));
    }

    @Override
    public void onVideoError() {
        AdLogger.log("showRewardVideoAd() error");
        ThreadHelper.runOnMainThread(new RewardVideoErrorRunnable(this));
    }

}
