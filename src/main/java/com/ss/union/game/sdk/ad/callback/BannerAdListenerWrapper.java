/*
 * Wraps a banner ad load listener so that any Throwable thrown by the app's callback is caught.
 * The error is reported through CallbackStatisticsManager under the AD module instead of
 * propagating. createWrapper, the CallbackStatistics hook, casts the raw callback and hands it to
 * wrapBannerListener.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class BannerAdListenerWrapper extends CallbackStatistics{

    protected LGMediationAdService.MediationBannerAdListener wrapBannerListener(
            LGMediationAdService.MediationBannerAdListener listener) {
        return new BannerListenerWrapper(listener);
    }

    @Override
    protected Object createWrapper(Object callback) {
        // The cast throws ClassCastException if the callback is not a MediationBannerAdListener.
        return wrapBannerListener((LGMediationAdService.MediationBannerAdListener) callback);
    }


    private static class BannerListenerWrapper implements LGMediationAdService.MediationBannerAdListener {
        private LGMediationAdService.MediationBannerAdListener listener;

        private BannerListenerWrapper(LGMediationAdService.MediationBannerAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            try {
                // If the wrapped listener is null, this call throws NullPointerException, which is
                // caught and reported like any other failure.
                listener.onError(errorCode, errorMsg);
            } catch (Throwable throwable) {
                // No ad exists on the error path, so an empty string goes where the load path
                // passes the ad's getPreEcpm value.
                CallbackStatisticsManager.sendEvent(throwable, "MediationBannerAdListener#onError", CallbackStatisticsManager.Module.AD, "");
            }
        }

        @Override
        public void onBannerAdLoad(LGMediationAdBannerAd ad) {
            try {
                listener.onBannerAdLoad(ad);
            } catch (Throwable throwable) {
                // The report is tagged with the loaded ad's getPreEcpm value, read only after the
                // callback has thrown.
                CallbackStatisticsManager.sendEvent(throwable, "MediationBannerAdListener#onBannerAdLoad", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }

        }
    }

}
