/*
 * Defers FullScreenVideoAdImpl.showFullScreenVideoAd(activity) to the thread that runs this
 * Runnable, holding the activity until then.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

class FullScreenShowTask implements Runnable {

    final FullScreenVideoAdImpl adapter;
    final Activity activity;

    FullScreenShowTask(FullScreenVideoAdImpl adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void run() {
        adapter.showFullScreenVideoAd(activity);
    }
}
