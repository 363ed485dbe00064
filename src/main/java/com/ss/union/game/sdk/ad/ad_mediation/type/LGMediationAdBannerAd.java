package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.support.annotation.MainThread;
import android.view.ViewGroup;

/**
 * Banner ad, shown inside a container or over an activity's content at x, y; remove() takes it
 * away.
 */
public interface LGMediationAdBannerAd extends LGMediationAdBaseAd {

    /**
     * Both show variants are main-thread only, while remove carries no such annotation.
     */
    @MainThread
    void show(ViewGroup container);

    /**
     * x and y are plain ints, and this interface fixes no unit or origin for them.
     */
    @MainThread
    void show(Activity activity, int x, int y);

    void remove();

    void setInteractionCallback(InteractionCallback callback);

    interface InteractionCallback {
        void onAdClicked();
        void onAdClosed();
        void onAdLeftApplication();
        void onAdOpened();
        void onAdShow();
        void onAdShowFail(int errorCode, String errorMsg);
    }
}
