/*
 * Receives the interstitial ad's load, cached and failure events from the mediation SDK, logs each
 * one, and posts the listener notification through ThreadHelper.runOnMainThread. The notify tasks
 * read this callback's listener and ad fields, which are fixed at construction.
 * NotifyInterstitialFullLoad and NotifyInterstitialFullCached each wrap the same
 * GMInterstitialFullAd in a new InterstitialFullAdImpl, so the two events deliver separate wrapper
 * objects. ErrorNotifyTask receives only the code and a message that is never null.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.common.util.ThreadHelper;

/**
 * 插屏广告的加载回调
 */
class InterstitialFullLoadCallback implements GMInterstitialFullAdLoadCallback {

    final LGMediationAdServiceImpl impl;
    final LGMediationAdService.MediationInterstitialFullAdListener listener;
    final GMInterstitialFullAd ad;

    InterstitialFullLoadCallback(LGMediationAdServiceImpl impl, LGMediationAdService.MediationInterstitialFullAdListener listener, GMInterstitialFullAd ad) {
        this.impl = impl;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onInterstitialFullAdLoad() {
        AdLogger.log("onInterstitialFullAdLoad() AdLoaded");
        ThreadHelper.runOnMainThread(new NotifyInterstitialFullLoad(this));
    }

    @Override
    public void onInterstitialFullCached() {
        AdLogger.log("onInterstitialFullCached() Cached");
        ThreadHelper.runOnMainThread(new NotifyInterstitialFullCached(this));
    }

    @Override
    public void onInterstitialFullLoadFail(@android.support.annotation.NonNull AdError adError) {
        // Code and message are copied out so the task holds plain values instead of the AdError.
        final int fCode = adError.code;
        // A null or empty SDK message is replaced with "" before it reaches the listener.
        final String fMessage = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("onInterstitialFullLoadFail() fail " + adError.toString());
        ThreadHelper.runOnMainThread(new ErrorNotifyTask(this, fCode, fMessage));
    }

}
