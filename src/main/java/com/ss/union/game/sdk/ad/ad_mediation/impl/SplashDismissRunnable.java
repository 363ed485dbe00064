/*
 * Runnable that runs the splash ad's one-time teardown, dismissView, in response to the SDK
 * dismiss event.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashDismissRunnable implements Runnable {
    SplashDismissRunnable(SplashAdListener splashAdListener) {
        this.splashAdListener = splashAdListener;
    }

    final SplashAdListener splashAdListener;

    @Override
    public void run() {
        splashAdListener.splashAd.dismissView();
    }
}
