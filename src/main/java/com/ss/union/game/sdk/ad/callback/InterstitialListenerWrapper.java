/*
 * Wraps an interstitial full ad load listener so that Throwables from the app's error, load and
 * cached callbacks are caught. They are reported under the AD module instead of propagating.
 * createWrapper casts the raw callback and hands it to wrapListener.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class InterstitialListenerWrapper extends CallbackStatistics{

    /**
     * Each call returns a new wrapper around the given listener.
     */
    protected LGMediationAdService.MediationInterstitialFullAdListener wrapListener(LGMediationAdService.MediationInterstitialFullAdListener listener) {
        return new InterstitialFullListenerWrapper(listener);
    }

    @Override
    protected Object createWrapper(Object callback) {
        // The cast throws ClassCastException for any other listener type.
        return wrapListener((LGMediationAdService.MediationInterstitialFullAdListener) callback);
    }

    private static class InterstitialFullListenerWrapper implements LGMediationAdService.MediationInterstitialFullAdListener {
        private LGMediationAdService.MediationInterstitialFullAdListener listener;
        public InterstitialFullListenerWrapper(LGMediationAdService.MediationInterstitialFullAdListener listener) {
            this.listener = listener;
        }

        /**
         * The caller supplies the ecpm value, which lets the error path report without an ad.
         */
        private void reportError(Throwable throwable, String name, String preEcpm) {
            CallbackStatisticsManager.sendEvent(throwable, name, CallbackStatisticsManager.Module.AD, preEcpm);
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            try {
                listener.onError(errorCode, errorMsg);
            } catch (Throwable throwable) {
                // A load error has no ad, so an empty string is sent.
                reportError(throwable, "MediationInterstitialFullAdListener#onError", "");
            }

        }

        @Override
        public void onInterstitialFullAdLoad(LGMediationAdInterstitialFullAd ad) {
            try {
                listener.onInterstitialFullAdLoad(ad);
            } catch (Throwable throwable) {
                // The loaded ad's getPreEcpm value is attached, read after the listener has
                // thrown.
                reportError(throwable, "MediationInterstitialFullAdListener#onInterstitialFullAdLoad", ad.getPreEcpm());
            }

        }

        @Override
        public void onInterstitialFullCached(LGMediationAdInterstitialFullAd ad) {
            try {
                // Uses the same pattern as the load callback, but under the cached event name so
                // the two stay distinct in reports.
                listener.onInterstitialFullCached(ad);
            } catch (Throwable throwable) {
                reportError(throwable, "MediationInterstitialFullAdListener#onInterstitialFullCached", ad.getPreEcpm());
            }

        }
    }
}
