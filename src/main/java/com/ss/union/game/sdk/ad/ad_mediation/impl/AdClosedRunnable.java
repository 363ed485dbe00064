/*
 * Runnable for the banner "closed" event that tears down the banner wrapper and then tells the
 * caller's callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class AdClosedRunnable implements Runnable {
    AdClosedRunnable(BannerAdListenerAdapter bannerAdListenerAdapter) {
        this.bannerAdListenerAdapter = bannerAdListenerAdapter;
    }

    final BannerAdListenerAdapter bannerAdListenerAdapter;

    @Override
    public void run() {
        // The wrapper is removed before onAdClosed runs, so the callback always sees the banner
        // already gone.
        bannerAdListenerAdapter.bannerWrapper.remove();
        bannerAdListenerAdapter.callback.onAdClosed();
    }
}
