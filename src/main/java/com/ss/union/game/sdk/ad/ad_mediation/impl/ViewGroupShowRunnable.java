/*
 * Runnable that carries a banner wrapper and a target ViewGroup, so the wrapper's container-based
 * show call can be run later.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.view.ViewGroup;

class ViewGroupShowRunnable implements Runnable {
    ViewGroupShowRunnable(BannerAdWrapper bannerAdWrapper, ViewGroup container) {
        this.bannerAdWrapper = bannerAdWrapper;
        this.container = container;
    }

    final BannerAdWrapper bannerAdWrapper;
    final ViewGroup container;

    @Override
    public void run() {
        bannerAdWrapper.show(container);
    }
}
