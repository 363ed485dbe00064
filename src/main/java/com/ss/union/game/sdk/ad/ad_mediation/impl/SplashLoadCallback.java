/*
 * Receives the mediation SDK's splash load outcome (timeout, failure or success), logs it, and
 * forwards each outcome through ThreadHelper.runOnUiThread to a runnable. The runnable then calls
 * the caller's MediationSplashAdListener. The fields keep the service, the listener and the ad
 * being loaded.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

import com.ss.union.game.sdk.common.util.ThreadHelper;

class SplashLoadCallback implements GMSplashAdLoadCallback {
    SplashLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationSplashAdListener listener, GMSplashAd ad) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
    }

    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationSplashAdListener listener;
    final GMSplashAd ad;

    @Override
    public void onAdLoadTimeout() {
        AdLogger.log("loadSplashAd() timeout");
        // A timeout has its own path and its own listener method (onTimeout), separate from
        // onError.
        ThreadHelper.runOnUiThread(new SplashTimeoutRunnable(this));
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        int code = adError.code;
        // A null or empty SDK message becomes "", so onError never receives null.
        String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        AdLogger.log("loadSplashAd() fail " + adError.toString());
        ThreadHelper.runOnUiThread(new SplashLoadFailRunnable(this, code, message));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        AdLogger.log("loadSplashAd() load success");
        // Only the callback is passed along. The success runnable wraps the stored ad when it
        // executes.
        ThreadHelper.runOnUiThread(new SplashLoadSuccessRunnable(this));
    }
}
