/*
 * Forwards a banner impression to the adapter's InteractionCallback once it is posted to the UI
 * thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class BannerShowTask implements Runnable {
    final BannerAdListenerAdapter adapter;

    BannerShowTask(BannerAdListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.callback.onAdShow();
    }
}
