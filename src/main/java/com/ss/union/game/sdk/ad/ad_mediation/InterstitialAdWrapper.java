/*
 * Decorates an interstitial ad so that showing it and closing it update AdCacheManager under the
 * ad's codeId. Every call on a null ad does nothing or returns a default. Showing goes through a
 * location permission request that runs InterstitialShowTask. The interaction callback is wrapped
 * twice: once by InterstitialInteractionWrapper and once by InteractionCallbackWrapper, which
 * reports the close.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.callback.InterstitialInteractionWrapper;
import com.ss.union.game.sdk.ad.permission.PermissionAwaiter;

public class InterstitialAdWrapper implements LGMediationAdInterstitialFullAd {
    /**
     * Package-private so that InterstitialShowTask can show the inner ad directly and report the
     * show under this codeId.
     */
    LGMediationAdInterstitialFullAd ad;
    String codeId;

    InterstitialAdWrapper(String codeId, LGMediationAdInterstitialFullAd ad) {
        this.codeId = codeId;
        this.ad = ad;
    }

    @Override
    public void destroy() {
        if (ad == null) return;
        ad.destroy();
    }

    @Override
    public String getPreEcpm() {
        // Returns an empty string rather than null when no ad is held.
        if (ad == null) return "";
        return ad.getPreEcpm();
    }

    @Override
    public boolean isReady() {
        if (ad == null) return false;
        return ad.isReady();
    }

    @Override
    public void setInteractionCallback(LGMediationAdInterstitialFullAd.InteractionCallback interactionCallback) {
        // A null ad or a null callback leaves the inner ad's existing interaction callback
        // untouched.
        if (this.ad != null && interactionCallback != null) {
            InterstitialInteractionWrapper warp = new InterstitialInteractionWrapper(this.ad);
            LGMediationAdInterstitialFullAd.InteractionCallback mInteractionCallback = (LGMediationAdInterstitialFullAd.InteractionCallback) warp.wrapper(interactionCallback);
            // The inner ad receives the outer wrapper, so each event passes through
            // InteractionCallbackWrapper first and then through the callback built by
            // InterstitialInteractionWrapper.
            this.ad.setInteractionCallback(new InteractionCallbackWrapper(codeId, mInteractionCallback));
        }
    }

    @Override
    public void showInterstitialFullAd(Activity activity) {
        if (ad == null) return;
        AdLogger.log("showInterstitialFullAd");
        // The ad is not shown here. The show and its cache report happen in InterstitialShowTask,
        // which is handed to PermissionAwaiter together with the activity.
        PermissionAwaiter.requestLocationPermission(
                activity,
                new InterstitialShowTask(this, activity));
    }

    static class InteractionCallbackWrapper implements LGMediationAdInterstitialFullAd.InteractionCallback {
        private String codeId;
        private LGMediationAdInterstitialFullAd.InteractionCallback callback;

        InteractionCallbackWrapper(String codeId, InteractionCallback callback) {
            this.codeId = codeId;
            this.callback = callback;
        }

        @Override
        public void onInterstitialFullClick() {
            callback.onInterstitialFullClick();
        }

        @Override
        public void onInterstitialFullClosed() {
            callback.onInterstitialFullClosed();
            // The caller's close handler runs before the cache is told that the ad under this
            // codeId closed. Every other event is forwarded with no extra work.
            AdCacheManager.onAdClose(codeId);
        }

        @Override
        public void onInterstitialFullShow() {
            callback.onInterstitialFullShow();
        }

        @Override
        public void onInterstitialFullShowFail(int code, String message) {
            callback.onInterstitialFullShowFail(code, message);
        }

        @Override
        public void onSkippedVideo() {
            callback.onSkippedVideo();
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onVideoError() {
            callback.onVideoError();
        }
    }
}
