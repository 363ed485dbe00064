/*
 * Runnable passed to the location permission request. It shows the wrapped splash ad on the
 * activity and then records the show in AdCacheManager under the wrapper's codeId.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.cache.AdCacheManager;

class SplashShowTask implements Runnable {
    final SplashAdWrapper adWrapper;
    final Activity activity;

    SplashShowTask(SplashAdWrapper warp, Activity activity) {
        adWrapper = warp;
        this.activity = activity;
    }

    @Override
    public void run() {
        adWrapper.ad.showAd(activity);
        AdCacheManager.onAdShow(adWrapper.codeId);
    }
}
