package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.applog.AppLogIdListener;

/**
 * Hands each new did to the ad SDK.
 */
final class AdIdListener implements AppLogIdListener {
    @Override
    public void onIdsUpdated(String did, String iid) {
        // Only the did is passed on; the iid is dropped.
        TTAdComponent.syncDidToAd(did);
    }
}
