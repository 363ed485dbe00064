/*
 * On run(), wraps the owner's ad and dto in a new BannerAdWrapper and hands it to the listener's
 * onBannerAdLoad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class BannerLoadRunnable implements Runnable {

    final BannerLoadCallback owner;

    BannerLoadRunnable(BannerLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.listener.onBannerAdLoad(new BannerAdWrapper(owner.ad, owner.dto));
    }

}
