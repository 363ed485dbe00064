/*
 * Adapter from the mediation SDK's splash events to SplashAdImpl. Each event is logged and then
 * hands a runnable to ThreadHelper.runOnUiThread. That runnable reaches the ad's
 * interactionCallback, or its teardown, through the splashAd field.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

import com.ss.union.game.sdk.common.util.ThreadHelper;

class SplashAdListener implements GMSplashAdListener {
    SplashAdListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    final SplashAdImpl splashAd;

    @Override
    public void onAdShow() {
        AdLogger.log("showSplashVideoAd() onAdShow");
        ThreadHelper.runOnUiThread(new SplashShowRunnable(this));
    }

    @Override
    public void onAdShowFail(@NonNull AdError adError) {
        // The code and message are logged here, and the whole AdError object is passed on, so the
        // runnable reads both fields later.
        AdLogger.log("showSplashVideoAd() onAdShowFail code = " + adError.code + "---message = " + adError.message);
        ThreadHelper.runOnUiThread(new SplashShowFailRunnable(this, adError));
    }

    @Override
    public void onAdClicked() {
        AdLogger.log("showSplashVideoAd() onAdClicked");
        ThreadHelper.runOnUiThread(new SplashClickRunnable(this));
    }

    @Override
    public void onAdDismiss() {
        AdLogger.log("showSplashVideoAd() onAdDismiss");
        // Dismiss does not go to the callback directly. It goes through dismissView, which removes
        // the overlay and then calls onAdDismiss just once.
        ThreadHelper.runOnUiThread(new SplashDismissRunnable(this));
    }

    @Override
    public void onAdSkip() {
        AdLogger.log("showSplashVideoAd() onAdSkip");
        // Skip is reported to the callback and is then followed by a full destroy of the ad.
        ThreadHelper.runOnUiThread(new SplashSkipRunnable(this));
    }
}
