/*
 * Wraps an interstitial full ad's interaction callback so that each of its seven events is
 * forwarded to the app. A Throwable from the app is caught and reported under the AD module. The
 * constructor's ad is shared by every wrapper made through createWrapper. A single reportError
 * helper attaches that ad's getPreEcpm value, or an empty string when the ad is null.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBaseAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class InterstitialInteractionWrapper extends CallbackStatistics{
    /**
     * This ad is bound to each wrapper created later, and null is tolerated by reportError.
     */
    private LGMediationAdBaseAd ad;

    public InterstitialInteractionWrapper(LGMediationAdBaseAd ad) {
        this.ad = ad;
    }

    /**
     * Builds a new wrapper around the given callback on every call.
     */
    protected LGMediationAdInterstitialFullAd.InteractionCallback wrapInteractionCallback(
            LGMediationAdInterstitialFullAd.InteractionCallback callback) {
        return new InterstitialFullInteractionCallbackWrapper(callback, ad);
    }

    @Override
    protected Object createWrapper(Object callback) {
        // The cast throws ClassCastException if the object is not an interstitial
        // InteractionCallback.
        return wrapInteractionCallback((LGMediationAdInterstitialFullAd.InteractionCallback) callback);
    }


    /**
     * It is static, so each instance holds only the app callback and the ad.
     */
    private static class InterstitialFullInteractionCallbackWrapper implements LGMediationAdInterstitialFullAd.InteractionCallback {
        private LGMediationAdInterstitialFullAd.InteractionCallback callback;
        private LGMediationAdBaseAd ad;
        public InterstitialFullInteractionCallbackWrapper(LGMediationAdInterstitialFullAd.InteractionCallback callback, LGMediationAdBaseAd ad) {
            this.callback = callback;
            this.ad = ad;
        }

        /**
         * The ecpm value is read only when a callback has thrown. A null ad yields "" instead of a
         * NullPointerException inside the catch.
         */
        private void reportError(Throwable throwable, String name) {
            CallbackStatisticsManager.sendEvent(throwable, name, CallbackStatisticsManager.Module.AD, ad != null ? ad.getPreEcpm() : "");
        }

        @Override
        public void onInterstitialFullShow() {
            try {
                // Any Throwable, including errors, is caught, so the dispatching code carries on.
                callback.onInterstitialFullShow();
            } catch (Throwable throwable) {
                // Reports are filed under this exact string, whose middle segment differs from the
                // "InteractionCallback" segment used by the sibling methods.
                reportError(throwable, "LGMediationAdInterstitialFullAd#onInterstitialFullShow#onInterstitialFullShow");
            }

        }

        @Override
        public void onInterstitialFullClick() {
            try {
                callback.onInterstitialFullClick();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdInterstitialFullAd#InteractionCallback#onInterstitialFullClick");
            }

        }

        @Override
        public void onInterstitialFullClosed() {
            try {
                callback.onInterstitialFullClosed();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdInterstitialFullAd#InteractionCallback#onInterstitialFullClosed");
            }

        }

        @Override
        public void onInterstitialFullShowFail(int errorCode, String errorMsg) {
            try {
                // The error code and message go only to the app callback. The report carries just
                // the throwable, the name and the ecpm value.
                callback.onInterstitialFullShowFail(errorCode, errorMsg);
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdInterstitialFullAd#InteractionCallback#onInterstitialFullShowFail");
            }

        }

        @Override
        public void onSkippedVideo() {
            try {
                callback.onSkippedVideo();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdInterstitialFullAd#InteractionCallback#onSkippedVideo");
            }

        }

        @Override
        public void onVideoComplete() {
            try {
                callback.onVideoComplete();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdInterstitialFullAd#InteractionCallback#onVideoComplete");
            }
        }

        @Override
        public void onVideoError() {
            try {
                // Same pattern as the other events: forward, then catch and report under this
                // method's name.
                callback.onVideoError();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdInterstitialFullAd#InteractionCallback#onVideoError");
            }
        }

    }
}
