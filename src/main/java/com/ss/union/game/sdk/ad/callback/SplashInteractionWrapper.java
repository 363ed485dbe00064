/*
 * Wraps a splash ad interaction callback so that any Throwable thrown by the game's handler is
 * caught and reported through CallbackStatisticsManager under the AD module. createWrapper casts
 * its argument and passes it to wrapSplashCallback, which pairs the callback with the ad given to
 * this wrapper's constructor in a new SplashInteractionDelegate. Each delegate method forwards its
 * arguments unchanged and, on failure, reports the method name together with the ad's pre-ECPM
 * value.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBaseAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class SplashInteractionWrapper extends CallbackStatistics {

    /**
     * Ad shared with every delegate this wrapper creates; its ECPM is read each time a report is
     * sent.
     */
    private LGMediationAdBaseAd baseAd;

    public SplashInteractionWrapper(LGMediationAdBaseAd baseAd) {
        this.baseAd = baseAd;
    }

    protected LGMediationAdSplashAd.InteractionCallback wrapSplashCallback(LGMediationAdSplashAd.InteractionCallback callback) {
        return new SplashInteractionDelegate(callback, baseAd);
    }

    @Override
    protected Object createWrapper(Object delegate) {
        // Fails with ClassCastException if the delegate is not a splash InteractionCallback.
        return wrapSplashCallback((LGMediationAdSplashAd.InteractionCallback) delegate);
    }

    private static class SplashInteractionDelegate implements LGMediationAdSplashAd.InteractionCallback {
        private LGMediationAdSplashAd.InteractionCallback delegate;
        private LGMediationAdBaseAd baseAd;

        /**
         * Catching Throwable, Errors included, lets each callback report the failure and still
         * return normally to its caller.
         */
        @Override
        public void onAdClicked() {
            try {
                delegate.onAdClicked();
            } catch (Throwable e) {
                CallbackStatisticsManager.sendEvent(e, "SplashInteractionCallback#onAdClicked", CallbackStatisticsManager.Module.AD, baseAd.getPreEcpm());
            }
        }

        @Override
        public void onAdDismiss() {
            try {
                delegate.onAdDismiss();
            } catch (Throwable e) {
                CallbackStatisticsManager.sendEvent(e, "SplashInteractionCallback#onAdDismiss", CallbackStatisticsManager.Module.AD, baseAd.getPreEcpm());
            }
        }

        @Override
        public void onAdShow() {
            try {
                delegate.onAdShow();
            } catch (Throwable e) {
                CallbackStatisticsManager.sendEvent(e, "SplashInteractionCallback#onAdShow", CallbackStatisticsManager.Module.AD, baseAd.getPreEcpm());
            }
        }

        @Override
        public void onAdShowFail(int code, String msg) {
            try {
                delegate.onAdShowFail(code, msg);
            } catch (Throwable e) {
                CallbackStatisticsManager.sendEvent(e, "SplashInteractionCallback#onAdShowFail", CallbackStatisticsManager.Module.AD, baseAd.getPreEcpm());
            }
        }

        @Override
        public void onAdSkip() {
            try {
                delegate.onAdSkip();
            } catch (Throwable e) {
                CallbackStatisticsManager.sendEvent(e, "SplashInteractionCallback#onAdSkip", CallbackStatisticsManager.Module.AD, baseAd.getPreEcpm());
            }
        }


        /**
         * Although this constructor is private, wrapSplashCallback can call it because nested
         * members are accessible throughout the enclosing top-level class.
         */
        private SplashInteractionDelegate(LGMediationAdSplashAd.InteractionCallback delegate, LGMediationAdBaseAd baseAd) {
            this.delegate = delegate;
            this.baseAd = baseAd;
        }
    }
}
