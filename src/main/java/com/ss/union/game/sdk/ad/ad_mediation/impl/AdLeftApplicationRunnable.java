/*
 * Runnable that forwards the banner "left application" event to the callback held by the listener
 * adapter.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class AdLeftApplicationRunnable implements Runnable {
    AdLeftApplicationRunnable(BannerAdListenerAdapter bannerAdListenerAdapter) {
        this.bannerAdListenerAdapter = bannerAdListenerAdapter;
    }

    final BannerAdListenerAdapter bannerAdListenerAdapter;

    @Override
    public void run() {
        bannerAdListenerAdapter.callback.onAdLeftApplication();
    }
}
