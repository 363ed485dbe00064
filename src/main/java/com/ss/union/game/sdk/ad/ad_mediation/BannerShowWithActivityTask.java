/*
 * Deferred banner show for an Activity. It keeps the two int arguments of BannerAdWrapper.show
 * until PermissionAwaiter runs it, then passes them through in the same order; the owner's inner
 * ad is read at run time.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

class BannerShowWithActivityTask implements Runnable {

    final BannerAdWrapper owner;
    final Activity activity;
    final int orientation;
    final int position;

    BannerShowWithActivityTask(BannerAdWrapper owner, Activity activity, int orientation, int position) {
        this.owner = owner;
        this.activity = activity;
        this.orientation = orientation;
        this.position = position;
    }

    @Override
    public void run() {
        owner.wrappedAd.show(activity, orientation, position);
    }

}
