/*
 * Runnable that forwards the banner "opened" event to the callback held by the listener adapter.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class AdOpenedRunnable implements Runnable {
    AdOpenedRunnable(BannerAdListenerAdapter bannerAdListenerAdapter) {
        this.bannerAdListenerAdapter = bannerAdListenerAdapter;
    }

    final BannerAdListenerAdapter bannerAdListenerAdapter;

    @Override
    public void run() {
        bannerAdListenerAdapter.callback.onAdOpened();
    }
}
