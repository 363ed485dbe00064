/*
 * Receives the mediation SDK's full-screen video events and relays them to the game's interaction
 * callback on the main thread. For each event except reward verification it logs first, then posts
 * a small task that reads this listener's callback field and calls the matching callback method,
 * logging instead when the callback is null. FullScreenVideoAdImpl creates one instance per show
 * call, so the callback is the one set on the ad at that moment.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

class FullVideoListener implements GMFullVideoAdListener {
    /**
     * Fixed at construction and may be null; every task posted from here checks it before calling.
     */
    final LGMediationAdFullScreenVideoAd.InteractionCallback callback;
    final FullScreenVideoAdImpl owner;

    FullVideoListener(FullScreenVideoAdImpl owner, LGMediationAdFullScreenVideoAd.InteractionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onFullVideoAdClick() {
        AdLogger.log("showFullScreenVideoAd() click");
        // Posting through ThreadHelper.runOnMainThread means the game callback runs on the main
        // thread whatever thread the SDK reports on, and after this method has returned.
        ThreadHelper.runOnMainThread(new FullScreenClickTask(this));
    }

    @Override
    public void onFullVideoAdClosed() {
        AdLogger.log("showFullScreenVideoAd() close");
        ThreadHelper.runOnMainThread(new FullScreenCloseTask(this));
    }

    @Override
    public void onFullVideoAdShow() {
        AdLogger.log("showFullScreenVideoAd() show");
        ThreadHelper.runOnMainThread(new FullScreenShowCallbackTask(this));
    }

    @Override
    public void onFullVideoAdShowFail(@NonNull AdError adError) {
        AdLogger.log("showFullScreenVideoAd() onFullVideoAdShowFail code = " + adError.code + "--message = " + adError.message);
        // The AdError goes into the task so its code and message reach the callback unchanged.
        ThreadHelper.runOnMainThread(new FullScreenShowFailTask(this, adError));
    }

    @Override
    public void onSkippedVideo() {
        AdLogger.log("showFullScreenVideoAd() skip");
        ThreadHelper.runOnMainThread(new FullVideoSkipTask(this));
    }

    @Override
    public void onVideoComplete() {
        AdLogger.log("showFullScreenVideoAd() complete");
        ThreadHelper.runOnMainThread(new FullScreenCompleteTask(this));
    }

    @Override
    public void onVideoError() {
        AdLogger.log("showFullScreenVideoAd() error");
        ThreadHelper.runOnMainThread(new FullVideoErrorTask(this));
    }

    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        // Reward verification is only logged; no task is posted and the game callback is not told.
        AdLogger.log("showFullScreenVideoAd() onRewardVerify");
    }
}
