/*
 * On run(), wraps the owning load callback's SDK ad in a new InterstitialFullAdImpl and reports it
 * through onInterstitialFullCached.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class NotifyInterstitialFullCached implements Runnable {

    final InterstitialFullLoadCallback owner;

    NotifyInterstitialFullCached(InterstitialFullLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listener.onInterstitialFullCached(new InterstitialFullAdImpl(this.owner.ad));
    }

}
