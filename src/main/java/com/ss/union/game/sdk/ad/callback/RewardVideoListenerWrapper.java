/*
 * Wraps a reward-video load listener so that any Throwable thrown by the game's handler is caught
 * and reported through CallbackStatisticsManager under the AD module. createWrapper casts its
 * argument and passes it to wrapRewardListener, which builds a RewardListenerDelegate. Each
 * delegate method forwards its arguments unchanged and reports failures tagged with the listener
 * method name.
 */
package com.ss.union.game.sdk.ad.callback;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.base.crash.CallbackStatistics;
import com.ss.union.game.sdk.core.base.crash.CallbackStatisticsManager;

public class RewardVideoListenerWrapper extends CallbackStatistics {

    protected LGMediationAdService.MediationRewardVideoAdListener wrapRewardListener(LGMediationAdService.MediationRewardVideoAdListener listener) {
        return new RewardListenerDelegate(listener);
    }

    @Override
    protected Object createWrapper(Object delegate) {
        return wrapRewardListener((LGMediationAdService.MediationRewardVideoAdListener) delegate);
    }

    private static class RewardListenerDelegate implements LGMediationAdService.MediationRewardVideoAdListener {
        private LGMediationAdService.MediationRewardVideoAdListener delegate;

        public RewardListenerDelegate(LGMediationAdService.MediationRewardVideoAdListener delegate) {
            this.delegate = delegate;
        }

        /**
         * The ECPM value is supplied by each caller, because this listener holds no ad of its own.
         */
        private void reportError(Throwable e, String apiName, String bidEcpm) {
            CallbackStatisticsManager.sendEvent(e, apiName, CallbackStatisticsManager.Module.AD, bidEcpm);
        }

        @Override
        public void onError(int code, String msg) {
            try {
                delegate.onError(code, msg);
            } catch (Throwable e) {
                // No ad exists when loading fails, so the report carries an empty ECPM string.
                reportError(e, "MediationRewardVideoAdListener#onError", "");
            }
        }

        @Override
        public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
            try {
                delegate.onRewardVideoAdLoad(ad);
            } catch (Throwable e) {
                // The ECPM is read from the loaded ad passed to this callback.
                reportError(e, "MediationRewardVideoAdListener#onRewardVideoAdLoad", ad.getPreEcpm());
            }
        }

        @Override
        public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
            try {
                delegate.onRewardVideoCached(ad);
            } catch (Throwable e) {
                reportError(e, "MediationRewardVideoAdListener#onRewardVideoCached", ad.getPreEcpm());
            }
        }
    }
}
