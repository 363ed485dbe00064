/*
 * Declares the full-screen video ad contract. It has a readiness check, two main-thread show
 * methods (one also takes a TTAdConstant.GroMoreRitScenes value and a custom scene id), a setter
 * for an interaction callback, and destroy.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.support.annotation.MainThread;

import com.bytedance.msdk.api.TTAdConstant;

public interface LGMediationAdFullScreenVideoAd extends LGMediationAdBaseAd {

    boolean isReady();
    @MainThread
    void showFullScreenVideoAd(Activity activity);

    @MainThread
    void showFullScreenVideoAd(Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customScenesId);

    void setInteractionCallback(InteractionCallback callback);

    void destroy();

    /**
     * Receives show, click, close, skip, completion and video-error events. Only a show failure
     * carries an integer code and a message.
     */
    interface InteractionCallback {
        void onFullVideoAdShow();
        void onFullVideoAdClick();
        void onFullVideoAdClosed();
        void onFullVideoAdShowFail(int errorCode, String errorMsg);
        void onSkippedVideo();
        void onVideoComplete();
        void onVideoError();
    }
}
