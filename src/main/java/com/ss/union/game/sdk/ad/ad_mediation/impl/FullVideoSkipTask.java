/*
 * Forwards a skipped-video event from a FullVideoListener to its interaction callback when run,
 * and only logs when no callback was bound.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;

class FullVideoSkipTask implements Runnable {
    final FullVideoListener owner;

    FullVideoSkipTask(FullVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LGMediationAdFullScreenVideoAd.InteractionCallback callback = owner.callback;
        // A null callback is a normal case when no callback was set before showing, so it is
        // logged rather than thrown.
        if (callback != null) {
            callback.onSkippedVideo();
        } else {
            AdLogger.log("FullScreenVideoAd InteractionCallback is null");
        }
    }
}
