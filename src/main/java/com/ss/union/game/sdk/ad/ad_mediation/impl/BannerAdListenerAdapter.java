/*
 * Bridges banner events from the mediation SDK to the game's InteractionCallback. Each event is
 * logged on the thread the SDK calls from, then a task holding this adapter is posted with
 * ThreadHelper.runOnUiThread, so the callback runs on the UI thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;

import com.ss.union.game.sdk.common.util.ThreadHelper;

class BannerAdListenerAdapter implements GMBannerAdListener {

    final BannerAdWrapper bannerWrapper;
    /**
     * Read by the posted tasks when they run. BannerAdWrapper builds a fresh adapter on every
     * setInteractionCallback call.
     */
    final LGMediationAdBannerAd.InteractionCallback callback;

    BannerAdListenerAdapter(BannerAdWrapper bannerWrapper, LGMediationAdBannerAd.InteractionCallback callback) {
        this.bannerWrapper = bannerWrapper;
        this.callback = callback;
    }

    @Override
    public void onAdClicked() {
        AdLogger.log("show BannerAd onAdClicked");
        ThreadHelper.runOnUiThread(new BannerClickTask(this));
    }

    @Override
    public void onAdClosed() {
        AdLogger.log("show BannerAd onAdClosed");
        ThreadHelper.runOnUiThread(new AdClosedRunnable(this));
    }

    @Override
    public void onAdLeftApplication() {
        AdLogger.log("show BannerAd onAdLeftApplication");
        ThreadHelper.runOnUiThread(new AdLeftApplicationRunnable(this));
    }

    @Override
    public void onAdOpened() {
        AdLogger.log("show BannerAd onAdOpened");
        ThreadHelper.runOnUiThread(new AdOpenedRunnable(this));
    }

    @Override
    public void onAdShow() {
        AdLogger.log("show BannerAd onAdShow");
        ThreadHelper.runOnUiThread(new BannerShowTask(this));
    }

    @Override
    public void onAdShowFail(AdError adError) {
        // adError is read here before posting, so the SDK must pass a non-null error. The same
        // object goes to the task, which reads its code and message later.
        AdLogger.log("show BannerAd onAdShowFail code = " + adError.code + "---" + "message = " + adError.message);
        ThreadHelper.runOnUiThread(new BannerShowFailTask(this, adError));
    }
}
