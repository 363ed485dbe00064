/*
 * Runnable that reports a full-screen video click to the FullVideoListener's callback. If that
 * callback is null, the event is only logged and dropped.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class FullScreenClickTask implements Runnable {

    final FullVideoListener adapter;

    FullScreenClickTask(FullVideoListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.callback != null) {
            adapter.callback.onFullVideoAdClick();
        } else AdLogger.log("FullScreenVideoAd InteractionCallback is null");
    }
}
