/*
 * Deferred banner show into a container, run by PermissionAwaiter after the location-permission
 * step; it reads the owner's inner ad when it runs, not when it is created.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.view.ViewGroup;

class BannerShowInViewTask implements Runnable {

    final BannerAdWrapper owner;
    final ViewGroup container;

    BannerShowInViewTask(BannerAdWrapper owner, ViewGroup container) {
        this.owner = owner;
        this.container = container;
    }

    @Override
    public void run() {
        owner.wrappedAd.show(container);
    }

}
