package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.support.annotation.C;

/**
 * Splash ad has no isReady check, and showAd takes only the activity.
 */
public interface LGMediationAdSplashAd extends LGMediationAdBaseAd {

    @C
    void showAd(Activity activity);

    void setInteractionCallback(InteractionCallback callback);

    void destroy();

    interface InteractionCallback {
        void onAdShow();
        void onAdShowFail(int errorCode, String errorMsg);
        void onAdClicked();
        void onAdDismiss();
        void onAdSkip();
    }

}
