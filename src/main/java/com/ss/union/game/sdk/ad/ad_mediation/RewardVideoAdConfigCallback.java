/*
 * Starts a reward video ad load when the mediation settings configuration callback fires. It calls
 * the manager's service implementation with the captured activity and DTO, and a
 * RewardVideoAdListenerWrapper built from the DTO and the caller's listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;

class RewardVideoAdConfigCallback implements GMSettingConfigCallback {
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdRewardVideoAdDTO dto;
    final LGMediationAdService.MediationRewardVideoAdListener listener;

    RewardVideoAdConfigCallback(MediationAdManager loader, Activity activity, LGMediationAdRewardVideoAdDTO dto, LGMediationAdService.MediationRewardVideoAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void configLoad() {
        // The caller's listener reaches the service only through the wrapper, which also holds the
        // DTO.
        loader.serviceImpl.loadRewardVideoAd(activity, dto, new RewardVideoAdListenerWrapper(dto, listener));
    }
}
