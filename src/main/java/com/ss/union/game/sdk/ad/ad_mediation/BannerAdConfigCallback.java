/*
 * Defers a banner ad load until the mediation settings configuration has loaded. When configLoad
 * fires, it hands the stored activity and DTO to the manager's service implementation, with the
 * caller's listener wrapped together with the DTO.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;

class BannerAdConfigCallback implements GMSettingConfigCallback {
    /**
     * Manager whose serviceImpl performs the actual banner load once configuration is available.
     */
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdNativeBannerAdDTO dto;
    final LGMediationAdService.MediationBannerAdListener listener;

    BannerAdConfigCallback(MediationAdManager loader, Activity activity, LGMediationAdNativeBannerAdDTO dto, LGMediationAdService.MediationBannerAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void configLoad() {
        loader.serviceImpl.loadBannerAd(activity, dto, new BannerAdListenerWrapper(dto, listener));
    }
}
