/*
 * Wraps a full-screen video load listener so that Throwables from the app's error, load and cached
 * callbacks are caught. They are reported under the AD module. createWrapper casts the raw
 * callback and delegates to wrapListener.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class FullScreenVideoListenerWrapper extends CallbackStatistics{

    /**
     * Returns a new wrapper each time, so wrapping the same listener twice gives two separate
     * objects.
     */
    protected LGMediationAdService.MediationFullScreenVideoAdListener wrapListener(LGMediationAdService.MediationFullScreenVideoAdListener listener) {
        return new FullScreenVideoAdListenerWrapper(listener);
    }

    @Override
    protected Object createWrapper(Object callback) {
        return wrapListener((LGMediationAdService.MediationFullScreenVideoAdListener) callback);
    }

    private static class FullScreenVideoAdListenerWrapper implements LGMediationAdService.MediationFullScreenVideoAdListener {
        private LGMediationAdService.MediationFullScreenVideoAdListener listener;
        public FullScreenVideoAdListenerWrapper(LGMediationAdService.MediationFullScreenVideoAdListener listener) {
            this.listener = listener;
        }

        /**
         * The ecpm argument is chosen by each caller, so the error path can pass an empty string
         * while the ad paths pass the ad's value.
         */
        private void reportError(Throwable throwable, String name, String preEcpm) {
            CallbackStatisticsManager.sendEvent(throwable, name, CallbackStatisticsManager.Module.AD, preEcpm);
        }
        @Override
        public void onError(int errorCode, String errorMsg) {
            try {
                listener.onError(errorCode, errorMsg);
            } catch (Throwable throwable) {
                // An empty string is used because a load error has no ad.
                reportError(throwable, "MediationFullScreenVideoAdListener#onError", "");
            }
        }

        @Override
        public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad) {
            try {
                listener.onFullVideoAdLoad(ad);
            } catch (Throwable throwable) {
                // The ad's getPreEcpm value is read only after the listener has thrown.
                reportError(throwable, "MediationFullScreenVideoAdListener#onFullVideoAdLoad", ad.getPreEcpm());
            }

        }

        @Override
        public void onFullVideoCached(LGMediationAdFullScreenVideoAd ad) {
            try {
                // The cached event is reported separately from the load event, so the two can be
                // told apart in the statistics.
                listener.onFullVideoCached(ad);
            } catch (Throwable throwable) {
                reportError(throwable, "MediationFullScreenVideoAdListener#onFullVideoCached", ad.getPreEcpm());
            }

        }
    }
}
