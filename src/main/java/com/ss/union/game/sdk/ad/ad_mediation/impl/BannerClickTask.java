/*
 * Forwards a banner click to the adapter's InteractionCallback when ThreadHelper runs it on the UI
 * thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

class BannerClickTask implements Runnable {
    final BannerAdListenerAdapter adapter;

    BannerClickTask(BannerAdListenerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.callback.onAdClicked();
    }
}
