/*
 * On run(), wraps the owning load callback's SDK ad in a new InterstitialFullAdImpl and reports it
 * through onInterstitialFullAdLoad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class NotifyInterstitialFullLoad implements Runnable {

    final InterstitialFullLoadCallback owner;

    NotifyInterstitialFullLoad(InterstitialFullLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listener.onInterstitialFullAdLoad(new InterstitialFullAdImpl(this.owner.ad));
    }

}
