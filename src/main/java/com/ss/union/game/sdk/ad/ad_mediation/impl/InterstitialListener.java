/*
 * Receives the mediation SDK's interstitial full-screen events and relays them to the game's
 * interaction callback on the main thread. Show, show-fail, click, close, video error, video
 * complete and skip events are logged and then posted as small tasks; each task reads this
 * listener's callback field and calls the matching method, or logs when the callback is null.
 * Opened, left-application and reward-verify events are only logged and never reach the callback.
 * The owner is kept alongside the callback but is not read in this class.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

class InterstitialListener implements GMInterstitialFullAdListener {
    /**
     * Fixed at construction and may be null; each posted task checks it before calling.
     */
    final LGMediationAdInterstitialFullAd.InteractionCallback callback;
    final InterstitialFullAdImpl owner;

    InterstitialListener(InterstitialFullAdImpl owner, LGMediationAdInterstitialFullAd.InteractionCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onInterstitialFullShow() {
        AdLogger.log("onInterstitialFullShow() show");
        // Posting through ThreadHelper.runOnMainThread makes the game callback run on the main
        // thread and after this method has returned, whatever thread the SDK reports on.
        ThreadHelper.runOnMainThread(new InterstitialShowTask(this));
    }

    @Override
    public void onInterstitialFullShowFail(@NonNull AdError adError) {
        AdLogger.log("onInterstitialFullShowFail() onInterstitialFullShowFail code = " + adError.code + "--message = " + adError.message);
        // The AdError is carried into the task so the callback receives its code and message as
        // separate values.
        ThreadHelper.runOnMainThread(new InterstitialShowFailTask(this, adError));
    }

    @Override
    public void onInterstitialFullClick() {
        AdLogger.log("onInterstitialFullClick() click");
        ThreadHelper.runOnMainThread(new InterstitialClickTask(this));
    }

    @Override
    public void onInterstitialFullClosed() {
        AdLogger.log("onInterstitialFullClosed() close");
        ThreadHelper.runOnMainThread(new InterstitialClosedTask(this));
    }

    @Override
    public void onAdOpened() {
        // Only logged; the interaction callback has no call for this event.
        AdLogger.log("onAdOpened()");
    }

    @Override
    public void onAdLeftApplication() {
        AdLogger.log("onAdLeftApplication()");
    }

    @Override
    public void onVideoError() {
        AdLogger.log("onVideoError() error");
        ThreadHelper.runOnMainThread(new InterstitialVideoErrorTask(this));
    }

    @Override
    public void onVideoComplete() {
        AdLogger.log("onVideoComplete() complete");
        ThreadHelper.runOnMainThread(new InterstitialVideoCompleteTask(this));
    }

    @Override
    public void onSkippedVideo() {
        AdLogger.log("onSkippedVideo() skip");
        ThreadHelper.runOnMainThread(new InterstitialSkipTask(this));
    }

    /**
     * Reward verification is only logged; no task is posted.
     */
    @Override
    public void onRewardVerify(@NonNull RewardItem rewardItem) {
        AdLogger.log("onRewardVerify()");
    }
}
