/*
 * Declares the interstitial full ad contract: a readiness check, one main-thread show method with
 * no scene arguments, an interaction callback setter and destroy.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.support.annotation.MainThread;

public interface LGMediationAdInterstitialFullAd extends LGMediationAdBaseAd {

    boolean isReady();
    @MainThread
    void showInterstitialFullAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);


    void destroy();

    /**
     * Only the show failure carries an error code and message.
     */
    interface InteractionCallback {
        void onInterstitialFullShow();
        void onInterstitialFullClick();
        void onInterstitialFullClosed();
        void onInterstitialFullShowFail(int errorCode, String errorMsg);
        void onSkippedVideo();
        void onVideoComplete();
        void onVideoError();
    }
}
