/*
 * Wraps a banner ad's interaction callback so that each of its six events is forwarded to the app.
 * Any Throwable from the app is caught and sent to CallbackStatisticsManager under the AD module.
 * The ad passed to the constructor is given to every wrapper that createWrapper builds, so each
 * report carries that ad's getPreEcpm value.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBaseAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class BannerInteractionWrapper extends CallbackStatistics{
    /**
     * This ad is shared by every callback wrapper this instance creates.
     */
    private LGMediationAdBaseAd ad;

    public BannerInteractionWrapper(LGMediationAdBaseAd ad) {
        this.ad = ad;
    }

    /**
     * Each call builds a new wrapper around the given callback, bound to the same ad.
     */
    protected LGMediationAdBannerAd.InteractionCallback wrapInteractionCallback(
            LGMediationAdBannerAd.InteractionCallback callback) {
        return new BannerInteractionCallbackWrapper(callback, ad);
    }

    @Override
    protected Object createWrapper(Object callback) {
        // The cast throws ClassCastException for any other callback type.
        return wrapInteractionCallback((LGMediationAdBannerAd.InteractionCallback) callback);
    }


    /**
     * A static nested class, so it does not keep a reference to the outer wrapper, only to the
     * callback and the ad.
     */
    private static class BannerInteractionCallbackWrapper implements LGMediationAdBannerAd.InteractionCallback {
        private LGMediationAdBannerAd.InteractionCallback callback;
        private LGMediationAdBaseAd ad;
        private BannerInteractionCallbackWrapper(LGMediationAdBannerAd.InteractionCallback callback, LGMediationAdBaseAd ad) {
            this.callback = callback;
            this.ad = ad;
        }

        @Override
        public void onAdClicked() {
            try {
                callback.onAdClicked();
            } catch (Throwable throwable) {
                // The event names follow "BannerInteractionCallback#<method>". getPreEcpm is read
                // from the ad only when the callback has thrown.
                CallbackStatisticsManager.sendEvent(throwable, "BannerInteractionCallback#onAdClicked", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }

        @Override
        public void onAdClosed() {
            try {
                callback.onAdClosed();
            } catch (Throwable throwable) {
                CallbackStatisticsManager.sendEvent(throwable, "BannerInteractionCallback#onAdClosed", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }

        @Override
        public void onAdLeftApplication() {
            try {
                callback.onAdLeftApplication();
            } catch (Throwable throwable) {
                CallbackStatisticsManager.sendEvent(throwable, "BannerInteractionCallback#onAdLeftApplication", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }

        @Override
        public void onAdOpened() {
            try {
                callback.onAdOpened();
            } catch (Throwable throwable) {
                CallbackStatisticsManager.sendEvent(throwable, "BannerInteractionCallback#onAdOpened", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }

        @Override
        public void onAdShow() {
            try {
                callback.onAdShow();
            } catch (Throwable throwable) {
                CallbackStatisticsManager.sendEvent(throwable, "BannerInteractionCallback#onAdShow", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }

        @Override
        public void onAdShowFail(int errCode, String errMsg) {
            try {
                callback.onAdShowFail(errCode, errMsg);
            } catch (Throwable throwable) {
                // The error code and message go only to the app callback. The report holds just
                // the throwable, the event name and the ad's value.
                CallbackStatisticsManager.sendEvent(throwable, "BannerInteractionCallback#onAdShowFail", CallbackStatisticsManager.Module.AD, ad.getPreEcpm());
            }
        }
    }

}
