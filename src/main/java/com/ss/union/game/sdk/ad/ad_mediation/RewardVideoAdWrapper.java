/*
 * Decorates a reward video ad in two ways. A show request first goes through a location permission
 * request, and the delegate's show then runs inside a Runnable. Interaction callbacks are layered:
 * RewardVideoCallbackWrapper wraps the caller's callback, and InteractionCallbackWrapper adds
 * detection reports and AdCacheManager notifications keyed by codeId. Every method does nothing or
 * returns a default when the delegate is null. The show runnables read delegate and codeId from
 * this object at the moment they run.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.callback.RewardVideoCallbackWrapper;
import com.ss.union.game.sdk.ad.permission.PermissionAwaiter;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class RewardVideoAdWrapper implements LGMediationAdRewardVideoAd {

    /**
     * Ad that does the real work, and the field the show runnables call through. When it is null,
     * the show, destroy and setInteractionCallback methods return at once.
     */
    LGMediationAdRewardVideoAd delegate;
    /**
     * Ad unit id reported to AdCacheManager when the ad is shown and when it closes.
     */
    String codeId;

    RewardVideoAdWrapper(String codeId, LGMediationAdRewardVideoAd wrapper) {
        this.codeId = codeId;
        this.delegate = wrapper;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if(delegate == null) {
            return;
        }
        AdLogger.log("showRewardVideoAd ");
        // The delegate is not shown here. RewardVideoShowRunnable shows it, sends the detection
        // report and calls AdCacheManager.onAdShow when PermissionAwaiter runs it.
        PermissionAwaiter.requestLocationPermission(activity, new RewardVideoShowRunnable(this, activity));
    }

    @Override
    public void showRewardVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customRitScenes) {
        if(delegate == null) {
            return;
        }
        AdLogger.log("showRewardVideoAd with scenes " + scenes + " customRitScenes " + customRitScenes);
        // Same path as the plain show, but the scene enum and the custom scene string are kept for
        // the delegate's scene-aware show.
        PermissionAwaiter.requestLocationPermission(activity, new RewardVideoScenesShowRunnable(this, activity, scenes, customRitScenes));
    }

    @Override
    public boolean isReady() {
        // A null delegate reports not ready and an empty eCPM string, so callers can query a
        // wrapper with no ad without checking for null themselves.
        return delegate == null ? false : delegate.isReady();
    }

    @Override
    public String getPreEcpm() {
        return delegate == null ? "" : delegate.getPreEcpm();
    }

    @Override
    public void destroy() {
        if (delegate == null) return;
        delegate.destroy();
    }

    @Override
    public void setInteractionCallback(final InteractionCallback interactionCallback) {
        if (delegate == null) {
            return;
        }
        // A null callback is ignored instead of forwarded, so the delegate's current callback is
        // left unchanged.
        if (interactionCallback != null) {
            // Wrapping order: InteractionCallbackWrapper is outermost, so its close and show hooks
            // run only after the RewardVideoCallbackWrapper layer and the caller's callback have
            // handled the event.
            final RewardVideoCallbackWrapper rewardVideoCallbackWrapper = new RewardVideoCallbackWrapper(delegate);
            InteractionCallback callback = rewardVideoCallbackWrapper.wrapper(interactionCallback);
            delegate.setInteractionCallback(new InteractionCallbackWrapper(codeId, callback));
        }
    }

    /**
     * Forwards each event unchanged to the wrapped callback. Only the close and show events add
     * work, and that work always comes after forwarding.
     */
    static class InteractionCallbackWrapper implements InteractionCallback {
        private InteractionCallback callback;
        private String codeId;

        InteractionCallbackWrapper(String codeId, InteractionCallback callback) {
            this.codeId = codeId;
            this.callback = callback;
        }

        @Override
        public void onRewardClick() {
            callback.onRewardClick();
        }

        @Override
        public void onRewardVerify(boolean b, float v, String s) {
            callback.onRewardVerify(b, v, s);
        }

        @Override
        public void onSkippedVideo() {
            callback.onSkippedVideo();
        }

        @Override
        public void onRewardedAdClosed() {
            callback.onRewardedAdClosed();
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告关闭回调，检测未通过", LGDetectionConstant.DetectionState.PASS);
            // Tells the cache that this ad unit's ad has closed, after the caller has seen the
            // close and the detection report has been sent.
            AdCacheManager.onAdClose(codeId);
        }

        @Override
        public void onRewardedAdShow() {
            callback.onRewardedAdShow();
            // Show gets a detection report but no cache call; the cache is told about the show by
            // the show runnables instead.
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告展示成功回调，检测未通过", LGDetectionConstant.DetectionState.PASS);
        }

        @Override
        public void onRewardedAdShowFail(int i, String s) {
            callback.onRewardedAdShowFail(i, s);
        }

        @Override
        public void onVideoError() {
            callback.onVideoError();
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }
    }
}
