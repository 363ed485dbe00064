/*
 * Captures a splash ad request as a Runnable. Its run method calls MediationAdManager.loadSplashAd
 * again with the same activity, DTO and listener, which are all fixed when the runnable is
 * constructed.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;

class SplashAdRunnable implements Runnable {
    final MediationAdManager loader;
    final Activity activity;
    final LGMediationAdSplashAdDTO dto;
    final LGMediationAdService.MediationSplashAdListener listener;

    SplashAdRunnable(MediationAdManager loader, Activity activity, LGMediationAdSplashAdDTO dto, LGMediationAdService.MediationSplashAdListener listener) {
        this.loader = loader;
        this.activity = activity;
        this.dto = dto;
        this.listener = listener;
    }

    @Override
    public void run() {
        loader.loadSplashAd(activity, dto, listener);
    }
}
