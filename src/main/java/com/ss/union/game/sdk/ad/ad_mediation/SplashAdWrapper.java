/*
 * Decorates a splash ad so that showing it records a show, and destroying it records a close, in
 * AdCacheManager under its codeId. Every call on a null ad does nothing or returns a default.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.callback.SplashInteractionWrapper;
import com.ss.union.game.sdk.ad.permission.PermissionAwaiter;

class SplashAdWrapper implements LGMediationAdSplashAd {
    LGMediationAdSplashAd ad;

    String codeId;

    public SplashAdWrapper(String codeId, LGMediationAdSplashAd splashAd) {
        this.codeId = codeId;
        ad = splashAd;
    }

    @Override
    public void destroy() {
        if (ad == null) return;
        ad.destroy();
        // The close is reported on destroy, after the inner ad is destroyed, rather than from an
        // interaction callback as with interstitials.
        AdCacheManager.onAdClose(codeId);
    }

    @Override
    public String getPreEcpm() {
        if (ad == null) return "";
        return ad.getPreEcpm();
    }

    @Override
    public void setInteractionCallback(LGMediationAdSplashAd.InteractionCallback interactionCallback) {
        if (this.ad != null && interactionCallback != null) {
            SplashInteractionWrapper warp = new SplashInteractionWrapper(this.ad);
            LGMediationAdSplashAd.InteractionCallback mInteractionCallback = (LGMediationAdSplashAd.InteractionCallback) warp.wrapper(interactionCallback);
            // Only one wrapping layer is used here: the SplashInteractionWrapper result goes
            // straight to the inner ad, with no cache reporting added.
            this.ad.setInteractionCallback(mInteractionCallback);
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (ad == null) return;
        // Showing is deferred to SplashShowTask, which is passed to the location permission
        // request.
        PermissionAwaiter.requestLocationPermission(
                activity,
                new SplashShowTask(this, activity));
    }
}
