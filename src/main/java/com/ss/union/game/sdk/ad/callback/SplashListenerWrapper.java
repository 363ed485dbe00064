/*
 * Wraps a splash ad load listener so that any Throwable thrown by the game's handler is caught and
 * reported through CallbackStatisticsManager under the AD module. createWrapper casts its argument
 * and passes it to wrapSplashListener, which returns a new SplashListenerDelegate that forwards
 * each call unchanged.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class SplashListenerWrapper extends CallbackStatistics {

    protected LGMediationAdService.MediationSplashAdListener wrapSplashListener(LGMediationAdService.MediationSplashAdListener listener) {
        return new SplashListenerDelegate(listener);
    }

    @Override
    protected Object createWrapper(Object delegate) {
        // A delegate that is not a MediationSplashAdListener fails this cast with
        // ClassCastException.
        return wrapSplashListener((LGMediationAdService.MediationSplashAdListener) delegate);
    }

    private static class SplashListenerDelegate implements LGMediationAdService.MediationSplashAdListener {
        private LGMediationAdService.MediationSplashAdListener delegate;

        private SplashListenerDelegate(LGMediationAdService.MediationSplashAdListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onError(int code, String msg) {
            try {
                delegate.onError(code, msg);
            } catch (Throwable e) {
                // The error and timeout callbacks carry no ad, so their reports use an empty ECPM
                // string.
                CallbackStatisticsManager.sendEvent(e, "MediationSplashAdListener#onError", CallbackStatisticsManager.Module.AD, "");
            }
        }

        @Override
        public void onSplashAdLoad(LGMediationAdSplashAd ad) {
            try {
                delegate.onSplashAdLoad(ad);
            } catch (Throwable e) {
                // Only the load callback has an ad, so only its report carries a pre-ECPM value.
                CallbackStatisticsManager.sendEvent(e, "MediationSplashAdListener#onSplashAdLoad", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }

        @Override
        public void onTimeout() {
            try {
                delegate.onTimeout();
            } catch (Throwable e) {
                CallbackStatisticsManager.sendEvent(e, "MediationSplashAdListener#onTimeout", CallbackStatisticsManager.Module.AD, "");
            }
        }
    }
}
