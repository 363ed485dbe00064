/*
 * Captures a banner ad request as a Runnable. Its run method re-enters
 * MediationAdManager.loadBannerAd with the same activity, DTO and listener, unlike
 * BannerAdConfigCallback, which goes straight to the service implementation.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;

class BannerAdRunnable implements Runnable {
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdNativeBannerAdDTO dto;
    final LGMediationAdService.MediationBannerAdListener listener;

    BannerAdRunnable(MediationAdManager loader, Activity activity, LGMediationAdNativeBannerAdDTO dto, LGMediationAdService.MediationBannerAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void run() {
        loader.loadBannerAd(activity, dto, listener);
    }
}
