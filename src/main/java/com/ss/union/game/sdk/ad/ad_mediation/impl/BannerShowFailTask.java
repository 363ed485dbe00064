/*
 * Delivers a banner show failure to the adapter's callback on the UI thread, passing the stored
 * AdError's code and message. The callback must be non-null.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.AdError;

class BannerShowFailTask implements Runnable {
    final BannerAdListenerAdapter adapter;
    final AdError error;

    BannerShowFailTask(BannerAdListenerAdapter adapter, AdError error) {
        this.adapter = adapter;
        this.error = error;
    }

    @Override
    public void run() {
        adapter.callback.onAdShowFail(error.code, error.message);
    }
}
