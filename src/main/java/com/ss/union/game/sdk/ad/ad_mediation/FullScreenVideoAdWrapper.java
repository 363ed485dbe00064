/*
 * Adds this SDK's show path and callback bookkeeping to a full-screen video ad. Each show logs,
 * waits on PermissionAwaiter's location-permission request, then runs a show task that records
 * detection and notifies AdCacheManager. Interaction callbacks are wrapped twice: first by
 * FullScreenInteractionWrapper, then by InteractionCallbackWrapper, which adds detection entries
 * and reports the close to AdCacheManager under the same codeId. When the inner ad is null, every
 * method is a no-op, returns false or returns an empty string.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.ad.callback.FullScreenInteractionWrapper;
import com.ss.union.game.sdk.ad.permission.PermissionAwaiter;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class FullScreenVideoAdWrapper implements LGMediationAdFullScreenVideoAd {

    /**
     * Code id copied from the load request's DTO; it keys AdCacheManager's show and close
     * notifications for this ad.
     */
    String codeId;
    LGMediationAdFullScreenVideoAd wrappedAd;

    FullScreenVideoAdWrapper(String codeId, LGMediationAdFullScreenVideoAd ad) {
        this.codeId = codeId;
        wrappedAd = ad;
    }

    @Override
    public void destroy() {
        if (wrappedAd == null) {
            return;
        }
        wrappedAd.destroy();
    }

    @Override
    public String getPreEcpm() {
        if (wrappedAd == null) {
            return "";
        }
        return wrappedAd.getPreEcpm();
    }

    @Override
    public boolean isReady() {
        // Without an inner ad the ad reports not ready.
        if (wrappedAd == null)
            return false;

        return wrappedAd.isReady();
    }

    @Override
    public void setInteractionCallback(InteractionCallback interactionCallback) {
        if (wrappedAd == null || interactionCallback == null) {
            return;
        }
        // The caller's callback sits innermost: InteractionCallbackWrapper forwards each event
        // through FullScreenInteractionWrapper before its own bookkeeping. A null callback is
        // ignored and leaves any earlier one in place.
        wrappedAd.setInteractionCallback(new InteractionCallbackWrapper(codeId, (InteractionCallback) new FullScreenInteractionWrapper(wrappedAd).wrapper(interactionCallback)));
    }

    @Override
    public void showFullScreenVideoAd(Activity activity) {
        if (wrappedAd == null) {
            return;
        }
        AdLogger.log("showFullScreenVideoAd ");
        // The real show happens in FullScreenShowTask, which PermissionAwaiter may run after this
        // method returns.
        PermissionAwaiter.requestLocationPermission(activity, new FullScreenShowTask(this, activity));
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customRitScenes) {
        if (wrappedAd == null) {
            return;
        }
        AdLogger.log("showFullScreenVideoAd with scenes " + scenes + " customRitScenes " + customRitScenes);
        // Same path as the plain show, except FullScreenShowWithScenesTask calls the scene-aware
        // overload with the given arguments.
        PermissionAwaiter.requestLocationPermission(activity, new FullScreenShowWithScenesTask(this, activity, scenes, customRitScenes));
    }

    /**
     * Forwards each event to the wrapped callback first and then does its own work; only show and
     * close add anything. Show records a passing detection entry; close records one and tells
     * AdCacheManager the ad closed.
     */
    static class InteractionCallbackWrapper implements LGMediationAdFullScreenVideoAd.InteractionCallback {

        private String codeId;
        private LGMediationAdFullScreenVideoAd.InteractionCallback callback;

        InteractionCallbackWrapper(String codeId, LGMediationAdFullScreenVideoAd.InteractionCallback callback) {
            this.codeId = codeId;
            this.callback = callback;
        }

        @Override
        public void onFullVideoAdClick() {
            callback.onFullVideoAdClick();
        }

        @Override
        public void onFullVideoAdClosed() {
            callback.onFullVideoAdClosed();
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "全屏视频广告关闭回调，检测未通过", LGDetectionConstant.DetectionState.PASS);

            // Pairs with AdCacheManager.onAdShow in the show tasks, keyed by the same codeId.
            AdCacheManager.onAdClose(codeId);
        }

        @Override
        public void onFullVideoAdShow() {
            callback.onFullVideoAdShow();
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "全屏视频广告展示成功回调，检测未通过", LGDetectionConstant.DetectionState.PASS);

        }

        @Override
        public void onFullVideoAdShowFail(int i, String s) {
            callback.onFullVideoAdShowFail(i, s);
        }

        @Override
        public void onSkippedVideo() {
            callback.onSkippedVideo();
        }

        @Override
        public void onVideoComplete() {
            callback.onVideoComplete();
        }

        @Override
        public void onVideoError() {
            callback.onVideoError();
        }

    }

}
