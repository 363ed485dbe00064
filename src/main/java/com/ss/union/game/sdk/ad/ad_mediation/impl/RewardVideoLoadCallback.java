/*
 * Receives the reward ad's load, cached and failure events from the mediation SDK, logs each one,
 * and posts the listener notification through ThreadHelper.runOnMainThread. Unlike the full-video
 * and interstitial load callbacks, it holds an already-built LGMediationAdRewardVideoAd, so the
 * load and cached events both hand the listener that same object. Failures are reduced to a code
 * and a message that is never null, which RewardLoadFailRunnable passes to onError.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

/**
 * 激励视频广告的加载回调
 */
class RewardVideoLoadCallback implements GMRewardedAdLoadCallback {

    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationRewardVideoAdListener listener;
    /**
     * The same ad object is given to the listener for both the load and cached events.
     */
    final LGMediationAdRewardVideoAd ad;

    RewardVideoLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationRewardVideoAdListener listener, LGMediationAdRewardVideoAd ad) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onRewardVideoAdLoad() {
        AdLogger.log("loadRewardVideoAd() AdLoaded");
        ThreadHelper.runOnMainThread(new RewardLoadRunnable(this));
    }

    @Override
    public void onRewardVideoCached() {
        AdLogger.log("loadRewardVideoAd() Cached");
        ThreadHelper.runOnMainThread(new RewardCachedRunnable(this));
    }

    @Override
    public void onRewardVideoLoadFail(@android.support.annotation.NonNull AdError adError) {
        // Only the code and the message are kept, so the posted Runnable does not hold the
        // AdError.
        final int fCode = adError.code;
        // A null or empty SDK message is turned into "" before it is delivered.
        final String fMessage = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadRewardVideoAd() fail " + adError.toString());
        ThreadHelper.runOnMainThread(new RewardLoadFailRunnable(this, fCode, fMessage));
    }

}
