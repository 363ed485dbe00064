/*
 * Reports a full-screen video show failure to the FullVideoListener's callback, using the captured
 * AdError's code and message. When the callback is null, only a log line is written.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.AdError;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class FullScreenShowFailTask implements Runnable {
    final FullVideoListener adapter;
    final AdError error;

    FullScreenShowFailTask(FullVideoListener adapter, AdError error) {
        this.adapter = adapter;
        this.error = error;
    }

    @Override
    public void run() {
        if (adapter.callback != null) {
            adapter.callback.onFullVideoAdShowFail(error.code, error.message);
        } else AdLogger.log("FullScreenVideoAd InteractionCallback is null");
    }
}
