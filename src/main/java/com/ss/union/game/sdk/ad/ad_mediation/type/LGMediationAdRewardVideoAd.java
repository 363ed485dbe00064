/*
 * Declares the reward video ad contract. It has a readiness check, main-thread show methods with
 * and without a TTAdConstant.GroMoreRitScenes value and custom scene id, an interaction callback
 * setter and destroy.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.support.annotation.MainThread;

import com.bytedance.msdk.api.TTAdConstant;

public interface LGMediationAdRewardVideoAd extends LGMediationAdBaseAd {

    boolean isReady();

    @MainThread
    void showRewardVideoAd(Activity activity);

    @MainThread
    void showRewardVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customScenesId);

    void setInteractionCallback(InteractionCallback callback);

    void destroy();

    interface InteractionCallback {
        void onRewardedAdShow();
        void onRewardedAdClosed();
        void onRewardedAdShowFail(int errorCode, String errorMsg);
        void onRewardClick();
        void onVideoComplete();
        void onVideoError();
        /**
         * Reports the reward outcome apart from onVideoComplete: whether it was verified, plus the
         * reward amount and name.
         */
        void onRewardVerify(boolean rewardVerify, float rewardAmount, String rewardName);
        void onSkippedVideo();
    }
}
