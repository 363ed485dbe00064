/*
 * Defers a splash ad load until the mediation settings configuration has loaded. configLoad then
 * passes the stored activity and DTO to the manager's service implementation, with the listener
 * wrapped in SplashAdListenerWrapper together with the DTO.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;

class SplashAdConfigCallback implements GMSettingConfigCallback {
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdSplashAdDTO dto;
    final LGMediationAdService.MediationSplashAdListener listener;

    SplashAdConfigCallback(MediationAdManager loader, Activity activity, LGMediationAdSplashAdDTO dto, LGMediationAdService.MediationSplashAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void configLoad() {
        // The service implementation is called directly here, not through
        // MediationAdManager.loadSplashAd.
        loader.serviceImpl.loadSplashAd(activity, dto, new SplashAdListenerWrapper(dto, listener));
    }
}
