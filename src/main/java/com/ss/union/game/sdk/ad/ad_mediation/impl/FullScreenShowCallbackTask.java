/*
 * Runnable that reports a full-screen video being shown to the FullVideoListener's callback. If
 * that callback is null, the event is only logged and dropped.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

class FullScreenShowCallbackTask implements Runnable {
    final FullVideoListener adapter;

    FullScreenShowCallbackTask(FullVideoListener adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.callback != null) {
            adapter.callback.onFullVideoAdShow();
        } else AdLogger.log("FullScreenVideoAd InteractionCallback is null");
    }
}
