/*
 * Keeps a full-screen video load failure's code and message so that run() can pass them unchanged
 * to the owning callback listener's onError.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class FullVideoLoadFailRunnable implements Runnable {

    final FullVideoLoadCallback owner;
    final int code;
    final String message;

    FullVideoLoadFailRunnable(FullVideoLoadCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }

}
