/*
 * On run(), wraps the owning load callback's ad in a new FullScreenVideoAdImpl and reports it
 * through the listener's onFullVideoCached.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class FullVideoCachedRunnable implements Runnable {

    final FullVideoLoadCallback owner;

    FullVideoCachedRunnable(FullVideoLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.listener.onFullVideoCached(new FullScreenVideoAdImpl(this.owner.ad));
    }

}
