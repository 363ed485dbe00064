/*
 * Starts an interstitial full ad load once the mediation settings configuration has loaded. The
 * captured activity, DTO and listener are handed to the manager's service implementation, and the
 * listener is first wrapped in InterstitialAdListenerWrapper with the DTO.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;

class InterstitialFullAdConfigCallback implements GMSettingConfigCallback {
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdInterstitialFullAdDTO dto;
    final LGMediationAdService.MediationInterstitialFullAdListener listener;

    InterstitialFullAdConfigCallback(MediationAdManager loader, Activity activity, LGMediationAdInterstitialFullAdDTO dto, LGMediationAdService.MediationInterstitialFullAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void configLoad() {
        // The wrapper class used here is InterstitialAdListenerWrapper, and it receives both the
        // DTO and the caller's listener.
        loader.serviceImpl.loadInterstitialFullAd(activity, dto, new InterstitialAdListenerWrapper(dto, listener));
    }
}
