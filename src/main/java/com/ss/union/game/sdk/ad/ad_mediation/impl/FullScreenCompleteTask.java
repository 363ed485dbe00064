/*
 * Runnable that reports full-screen video completion to the FullVideoListener's callback. If that
 * callback is null, the event is only logged and dropped.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class FullScreenCompleteTask implements Runnable {

    final FullVideoListener adapter;

    FullScreenCompleteTask(FullVideoListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.callback != null) {
            adapter.callback.onVideoComplete();
        } else AdLogger.log("FullScreenVideoAd InteractionCallback is null");
    }
}
