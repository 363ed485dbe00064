/*
 * Runnable that reports a splash load timeout to the caller's listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashTimeoutRunnable implements Runnable {
    SplashTimeoutRunnable(SplashLoadCallback splashLoadCallback) {
        this.splashLoadCallback = splashLoadCallback;
    }

    final SplashLoadCallback splashLoadCallback;

    @Override
    public void run() {
        splashLoadCallback.listener.onTimeout();
    }
}
