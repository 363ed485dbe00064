/*
 * Runnable handed to the location permission request. It shows the wrapped interstitial on the
 * activity and then records the show in AdCacheManager under the wrapper's codeId.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.cache.AdCacheManager;

class InterstitialShowTask implements Runnable {
    final InterstitialAdWrapper adWrapper;
    final Activity activity;

    InterstitialShowTask(InterstitialAdWrapper adWrapper, Activity activity) {
        this.adWrapper = adWrapper;
        this.activity = activity;
    }

    @Override
    public void run() {
        adWrapper.ad.showInterstitialFullAd(activity);
        AdCacheManager.onAdShow(adWrapper.codeId);
    }
}
