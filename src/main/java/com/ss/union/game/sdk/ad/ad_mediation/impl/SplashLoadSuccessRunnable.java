/*
 * Runnable that turns a successful splash load into a SplashAdImpl and passes it to the caller's
 * listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashLoadSuccessRunnable implements Runnable {
    SplashLoadSuccessRunnable(SplashLoadCallback splashLoadCallback) {
        this.splashLoadCallback = splashLoadCallback;
    }

    final SplashLoadCallback splashLoadCallback;

    @Override
    public void run() {
        // Each run creates a new wrapper around the same SDK ad object.
        splashLoadCallback.listener.onSplashAdLoad(new SplashAdImpl(splashLoadCallback.ad));
    }
}
