/*
 * When run, passes the stored error code and message to onError on the listener held by the given
 * InterstitialFullLoadCallback, so an error report can be queued as a Runnable.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class ErrorNotifyTask implements Runnable {
    final int code;
    final String message;
    final InterstitialFullLoadCallback owner;

    ErrorNotifyTask(InterstitialFullLoadCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }
}
