/*
 * Runnable, posted onto the overlay container, that asks the SDK ad to render into that container.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashShowAdRunnable implements Runnable {
    SplashShowAdRunnable(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    final SplashAdImpl splashAd;

    @Override
    public void run() {
        splashAd.gmSplashAd.showAd(splashAd.containerView);
    }
}
