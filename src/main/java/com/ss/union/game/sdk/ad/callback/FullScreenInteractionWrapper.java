/*
 * Wraps a full-screen video ad's interaction callback so that each of its seven events is
 * forwarded to the app. Any Throwable thrown there is caught and reported under the AD module. The
 * ad given to the constructor is passed into every wrapper created through createWrapper. A single
 * reportError helper tags every report with that ad's getPreEcpm value.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBaseAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class FullScreenInteractionWrapper extends CallbackStatistics{
    /**
     * May be null; reportError then sends an empty string instead of an ecpm value.
     */
    private LGMediationAdBaseAd ad;

    public FullScreenInteractionWrapper(LGMediationAdBaseAd ad) {
        this.ad = ad;
    }

    /**
     * Builds a new wrapper per call, each bound to the same ad.
     */
    protected LGMediationAdFullScreenVideoAd.InteractionCallback wrapInteractionCallback(
            LGMediationAdFullScreenVideoAd.InteractionCallback callback) {
        return new FullScreenVideoInteractionCallbackWrapper(callback, ad);
    }

    @Override
    protected Object createWrapper(Object callback) {
        // The cast throws ClassCastException for any other callback type.
        return wrapInteractionCallback((LGMediationAdFullScreenVideoAd.InteractionCallback) callback);
    }


    /**
     * It is static, so only the callback and the ad are kept, not the outer instance.
     */
    private static class FullScreenVideoInteractionCallbackWrapper implements LGMediationAdFullScreenVideoAd.InteractionCallback {
        private LGMediationAdFullScreenVideoAd.InteractionCallback callback;
        private LGMediationAdBaseAd ad;
        public FullScreenVideoInteractionCallbackWrapper(LGMediationAdFullScreenVideoAd.InteractionCallback callback, LGMediationAdBaseAd ad) {
            this.callback = callback;
            this.ad = ad;
        }

        /**
         * Shared by all seven methods. For example, a throw from onVideoError is reported as
         * "LGMediationAdFullScreenVideoAd#InteractionCallback#onVideoError" with the ad's value,
         * or "" if no ad was given.
         */
        private void reportError(Throwable throwable, String name) {
            CallbackStatisticsManager.sendEvent(throwable, name, CallbackStatisticsManager.Module.AD, ad != null ? ad.getPreEcpm() : "");
        }

        @Override
        public void onFullVideoAdShow() {
            try {
                // Each method follows the same pattern: it forwards to the app and swallows the
                // Throwable after reporting, so the caller that dispatches events keeps running.
                callback.onFullVideoAdShow();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onFullVideoAdShow");
            }
        }

        @Override
        public void onFullVideoAdClick() {
            try {
                callback.onFullVideoAdClick();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onFullVideoAdClick");
            }
        }

        @Override
        public void onFullVideoAdClosed() {
            try {
                callback.onFullVideoAdClosed();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onFullVideoAdClosed");
            }
        }

        @Override
        public void onFullVideoAdShowFail(int errorCode, String errorMsg) {
            try {
                // The error code and message reach only the app callback, not the report.
                callback.onFullVideoAdShowFail(errorCode, errorMsg);
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onFullVideoAdShowFail");
            }
        }

        @Override
        public void onSkippedVideo() {
            try {
                // A null callback makes this call throw NullPointerException, which is caught and
                // reported under this event's name.
                callback.onSkippedVideo();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onSkippedVideo");
            }
        }

        @Override
        public void onVideoComplete() {
            try {
                callback.onVideoComplete();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onVideoComplete");
            }
        }

        @Override
        public void onVideoError() {
            try {
                // The video error carries no details, so the report only gives the throwable and
                // the event name.
                callback.onVideoError();
            } catch (Throwable throwable) {
                reportError(throwable, "LGMediationAdFullScreenVideoAd#InteractionCallback#onVideoError");
            }
        }
    }
}
