/*
 * Wraps a reward-video ad interaction callback so that any Throwable thrown by the game's handler
 * is caught and reported through CallbackStatisticsManager instead of reaching the caller.
 * createWrapper casts its argument and passes it to wrapRewardCallback, which pairs the callback
 * with the ad given to this wrapper's constructor in a new RewardInteractionDelegate. Each
 * delegate method forwards its arguments unchanged and, on failure, sends an AD-module event named
 * after the interface method along with the ad's pre-ECPM value.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBaseAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class RewardVideoCallbackWrapper extends CallbackStatistics {
    /**
     * Ad whose pre-ECPM is attached to error reports; it may be null, in which case reports carry
     * an empty string instead.
     */
    private LGMediationAdBaseAd baseAd;

    public RewardVideoCallbackWrapper(LGMediationAdBaseAd baseAd) {
        this.baseAd = baseAd;
    }

    /**
     * Each call returns a new delegate. The callback is not null-checked: with a null callback,
     * every forwarded call throws NullPointerException inside its try block, and that exception is
     * reported like any other failure.
     */
    protected LGMediationAdRewardVideoAd.InteractionCallback wrapRewardCallback(LGMediationAdRewardVideoAd.InteractionCallback callback) {
        return new RewardInteractionDelegate(callback, baseAd);
    }

    @Override
    protected Object createWrapper(Object delegate) {
        // A delegate that is not an InteractionCallback fails this cast with ClassCastException,
        // while null passes it.
        return wrapRewardCallback((LGMediationAdRewardVideoAd.InteractionCallback) delegate);
    }

    private static class RewardInteractionDelegate implements LGMediationAdRewardVideoAd.InteractionCallback {
        private LGMediationAdRewardVideoAd.InteractionCallback delegate;
        private LGMediationAdBaseAd baseAd;

        public RewardInteractionDelegate(LGMediationAdRewardVideoAd.InteractionCallback delegate, LGMediationAdBaseAd baseAd) {
            this.delegate = delegate;
            this.baseAd = baseAd;
        }

        /**
         * Sends the Throwable with the given method name under the AD module, reading the ECPM
         * from the ad when the report is sent rather than when the delegate was built.
         */
        private void reportError(Throwable e, String apiName) {
            CallbackStatisticsManager.sendEvent(e, apiName, CallbackStatisticsManager.Module.AD, baseAd != null ? baseAd.getPreEcpm() : "");
        }

        /**
         * Every override forwards its arguments unchanged and catches Throwable, Errors included,
         * so a failure in the game's handler is reported and the method still returns normally.
         */
        @Override
        public void onRewardClick() {
            try {
                delegate.onRewardClick();
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onRewardClick");
            }
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName) {
            try {
                delegate.onRewardVerify(rewardVerify, rewardAmount, rewardName);
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onRewardVerify");
            }
        }

        @Override
        public void onRewardedAdClosed() {
            try {
                delegate.onRewardedAdClosed();
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onRewardedAdClosed");
            }
        }

        @Override
        public void onRewardedAdShow() {
            try {
                delegate.onRewardedAdShow();
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onRewardedAdShow");
            }
        }

        @Override
        public void onRewardedAdShowFail(int code, String msg) {
            try {
                delegate.onRewardedAdShowFail(code, msg);
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onRewardedAdShowFail");
            }
        }

        @Override
        public void onSkippedVideo() {
            try {
                delegate.onSkippedVideo();
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onSkippedVideo");
            }
        }

        @Override
        public void onVideoComplete() {
            try {
                delegate.onVideoComplete();
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onVideoComplete");
            }
        }

        @Override
        public void onVideoError() {
            try {
                delegate.onVideoError();
            } catch (Throwable e) {
                reportError(e, "LGMediationAdRewardVideoAd#InteractionCallback#onVideoError");
            }
        }
    }
}
