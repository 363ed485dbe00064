/*
 * Runnable that calls remove on a banner wrapper, so the removal can be queued rather than run
 * directly.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RemoveViewRunnable implements Runnable {
    RemoveViewRunnable(BannerAdWrapper bannerAdWrapper) {
        this.bannerAdWrapper = bannerAdWrapper;
    }

    final BannerAdWrapper bannerAdWrapper;

    @Override
    public void run() {
        bannerAdWrapper.remove();
    }
}
