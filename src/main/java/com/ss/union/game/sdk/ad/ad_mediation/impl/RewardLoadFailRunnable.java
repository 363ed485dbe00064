/*
 * Keeps a reward video load failure's code and message so that run() can pass them unchanged to
 * the owning callback listener's onError.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class RewardLoadFailRunnable implements Runnable {

    final RewardVideoLoadCallback owner;
    final int code;
    final String message;

    RewardLoadFailRunnable(RewardVideoLoadCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }

}
