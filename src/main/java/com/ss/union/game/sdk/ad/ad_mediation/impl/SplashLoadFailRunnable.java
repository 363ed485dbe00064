/*
 * Runnable that delivers a splash load failure to the listener with the code and the normalized
 * message captured when the failure arrived.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class SplashLoadFailRunnable implements Runnable {
    final int code;
    final String message;

    SplashLoadFailRunnable(SplashLoadCallback splashLoadCallback, int code, String message) {
        this.splashLoadCallback = splashLoadCallback;
        this.code = code;
        this.message = message;
    }

    final SplashLoadCallback splashLoadCallback;

    @Override
    public void run() {
        splashLoadCallback.listener.onError(code, message);
    }
}
