/*
 * Declares the splash ad contract: one main-thread show method, an interaction callback setter and
 * destroy, with no readiness check.
 */
package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.support.annotation.MainThread;

public interface LGMediationAdSplashAd extends LGMediationAdBaseAd {

    @MainThread
    void showAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);

    void destroy();

    /**
     * Unlike the other ad types, this callback has a skip event but no click-through variants or
     * video events.
     */
    interface InteractionCallback {
        void onAdShow();
        void onAdShowFail(int errorCode, String errorMsg);
        void onAdClicked();
        void onAdDismiss();
        void onAdSkip();
    }

}
