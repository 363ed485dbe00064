/*
 * Wraps a banner ad so that each show first waits on PermissionAwaiter's location-permission
 * request, then runs the real show from a Runnable task. Other calls pass straight through. When
 * the inner ad is null, every method is a no-op or returns an empty string.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.view.ViewGroup;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.callback.BannerInteractionWrapper;
import com.ss.union.game.sdk.ad.permission.PermissionAwaiter;

class BannerAdWrapper implements LGMediationAdBannerAd {

    LGMediationAdBannerAd wrappedAd;

    BannerAdWrapper(LGMediationAdBannerAd ad) {
        wrappedAd = ad;
    }

    @Override
    public String getPreEcpm() {
        if (this.wrappedAd == null) {
            return "";
        }
        return wrappedAd.getPreEcpm();
    }

    @Override
    public void remove() {
        if (wrappedAd == null) {
            return;
        }
        wrappedAd.remove();
    }

    @Override
    public void setInteractionCallback(InteractionCallback interactionCallback) {
        if (wrappedAd == null || interactionCallback == null) {
            return;
        }
        // The caller's callback reaches the inner ad wrapped by BannerInteractionWrapper; a null
        // callback is ignored and does not clear one that was set earlier.
        wrappedAd.setInteractionCallback((InteractionCallback) new BannerInteractionWrapper(wrappedAd).wrapper(interactionCallback));
    }


    @Override
    public void show(Activity activity, int i, int i1) {
        if(wrappedAd == null) {
            return;
        }
        // The show is deferred: BannerShowWithActivityTask keeps the arguments and calls the inner
        // ad once PermissionAwaiter runs it, which may be after this method returns.
        PermissionAwaiter.requestLocationPermission(activity, new BannerShowWithActivityTask(this, activity, i, i1));
    }

    @Override
    public void show(ViewGroup viewGroup) {
        if(wrappedAd == null) {
            return;
        }

        // The permission request needs an Activity, so a container whose context is not an
        // Activity shows the banner at once, with no permission step.
        if (viewGroup.getContext() instanceof Activity) {
            PermissionAwaiter.requestLocationPermission((Activity) viewGroup.getContext(), new BannerShowInViewTask(this, viewGroup));
        } else {
            wrappedAd.show(viewGroup);
        }
    }

}
