/*
 * Waits for the mediation settings configuration and then starts a full-screen video ad load. It
 * passes the captured activity and DTO to the manager's service implementation, with the caller's
 * listener wrapped in FullScreenVideoAdListenerWrapper together with the DTO.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;

class FullScreenVideoAdConfigCallback implements GMSettingConfigCallback {
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdFullScreenVideoAdDTO dto;
    final LGMediationAdService.MediationFullScreenVideoAdListener listener;

    FullScreenVideoAdConfigCallback(MediationAdManager loader, Activity activity, LGMediationAdFullScreenVideoAdDTO dto, LGMediationAdService.MediationFullScreenVideoAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void configLoad() {
        // The raw listener is not passed on: the wrapper gets the DTO as well, so its callbacks
        // can refer to this request.
        loader.serviceImpl.loadFullScreenVideoAd(activity, dto, new FullScreenVideoAdListenerWrapper(dto, listener));
    }
}
