/*
 * Receives the three full-screen video load events from the mediation SDK, logs each one, and
 * hands the listener notification to a small Runnable passed to ThreadHelper.runOnMainThread. Each
 * Runnable reads this callback's listener and ad fields, which are set once at construction. Load
 * and cached events each build their own FullScreenVideoAdImpl around the same SDK ad, so the
 * listener gets two distinct wrappers. A failure passes on only a code and a message.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.common.util.ThreadHelper;

/**
 * 全屏视频广告加载回调
 */
class FullVideoLoadCallback implements GMFullVideoAdLoadCallback {

    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationFullScreenVideoAdListener listener;
    final GMFullVideoAd ad;

    FullVideoLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationFullScreenVideoAdListener listener, GMFullVideoAd ad) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onFullVideoAdLoad() {
        AdLogger.log("loadFullScreenVideoAd() AdLoaded");
        ThreadHelper.runOnMainThread(new FullVideoLoadRunnable(this));
    }

    @Override
    public void onFullVideoCached() {
        AdLogger.log("loadFullScreenVideoAd() Cached");
        ThreadHelper.runOnMainThread(new FullVideoCachedRunnable(this));
    }

    @Override
    public void onFullVideoLoadFail(AdError adError) {
        // Code and message are copied out here, so the Runnable holds plain values rather than the
        // AdError.
        final int fCode = adError.code;
        // A null or empty SDK message becomes "", so onError never receives null from this path.
        final String fMessage = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadFullScreenVideoAd() fail " + adError.toString());
        ThreadHelper.runOnMainThread(new FullVideoLoadFailRunnable(this, fCode, fMessage));
    }

}
