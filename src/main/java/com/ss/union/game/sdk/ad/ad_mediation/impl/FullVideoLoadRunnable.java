/*
 * On run(), wraps the owning load callback's ad in a new FullScreenVideoAdImpl and reports it
 * through the listener's onFullVideoAdLoad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class FullVideoLoadRunnable implements Runnable {

    final FullVideoLoadCallback owner;

    FullVideoLoadRunnable(FullVideoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listener.onFullVideoAdLoad(new FullScreenVideoAdImpl(this.owner.ad));
    }

}
