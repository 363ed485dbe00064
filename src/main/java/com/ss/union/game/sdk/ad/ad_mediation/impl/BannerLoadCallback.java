/*
 * Receives the mediation SDK's banner load result, logs it, and hands each outcome to a runnable
 * through ThreadHelper.runOnUiThread. The fields keep the service, the caller's listener, the ad
 * and its request DTO, so those runnables can reach them later. Success and failure share this
 * path. The only difference is that the failure path first reduces the error to a code and a
 * non-null message.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

import com.ss.union.game.sdk.common.util.ThreadHelper;

class BannerLoadCallback implements GMBannerAdLoadCallback {
    BannerLoadCallback(LGMediationAdServiceImpl service, LGMediationAdService.MediationBannerAdListener listener, GMBannerAd ad, LGMediationAdNativeBannerAdDTO dto) {
        this.service = service;
        this.listener = listener;
        this.ad = ad;
        this.dto = dto;
    }

    final LGMediationAdServiceImpl service;
    final LGMediationAdService.MediationBannerAdListener listener;
    final GMBannerAd ad;
    final LGMediationAdNativeBannerAdDTO dto;

    @Override
    public void onAdLoaded() {
        AdLogger.log("loadBannerAd() AdLoaded");
        // The runnable receives this whole callback, so it can reach the ad, the DTO and the
        // listener when it runs.
        ThreadHelper.runOnUiThread(new BannerLoadRunnable(this));
    }

    @Override
    public void onAdFailedToLoad(@NonNull AdError adError) {
        //加载失败的回调
        int code = adError.code;
        // TextUtils.isEmpty is true for both null and "", so a null message becomes "" and the
        // fail runnable never gets null.
        String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        // The log uses the full toString of the error, while the listener only receives the code
        // and the normalized message.
        AdLogger.log("loadBannerAd() fail " + adError.toString());
        ThreadHelper.runOnUiThread(new BannerLoadFailRunnable(this, code, message));
    }
}
