/*
 * Runnable that reports a full-screen video close to the FullVideoListener's callback. If that
 * callback is null, the event is only logged and dropped.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class FullScreenCloseTask implements Runnable {

    final FullVideoListener adapter;

    FullScreenCloseTask(FullVideoListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.callback != null) {
            adapter.callback.onFullVideoAdClosed();
        } else AdLogger.log("FullScreenVideoAd InteractionCallback is null");
    }
}
