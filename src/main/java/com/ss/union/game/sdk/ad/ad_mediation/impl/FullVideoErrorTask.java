/*
 * Forwards a video-error event from a FullVideoListener to its interaction callback when run, and
 * only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

class FullVideoErrorTask implements Runnable {
    final FullVideoListener owner;

    FullVideoErrorTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Reads the callback the listener captured when it was built, so changing the callback on
        // the ad later does not affect this event.
        LGMediationAdFullScreenVideoAd.InteractionCallback callback = owner.callback;
        if (callback != null) {
            callback.onVideoError();
        } else {
            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
        }
    }
}
