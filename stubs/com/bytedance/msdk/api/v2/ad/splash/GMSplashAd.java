// Stand-in for the mediation ad SDK (com.bytedance.msdk): a splash ad shown as a plain placeholder for a few seconds.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class GMSplashAd extends GMBaseAd {
    static final long SHOW_MILLIS = 3000;

    private GMSplashAdListener listener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotSplash slot, GMNetworkRequestInfo requestInfo, GMSplashAdLoadCallback callback) {
        AdError error = load();
        if (error != null) {
            callback.onSplashAdLoadFail(error);
            return;
        }
        callback.onSplashAdLoadSuccess();
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        this.listener = listener;
    }

    /** Fills the container and dismisses itself when its countdown ends. */
    public void showAd(ViewGroup container) {
        AdError error = show();
        if (error != null) {
            listener.onAdShowFail(error);
            return;
        }
        View splashView = new View(container.getContext());
        splashView.setBackgroundColor(Color.DKGRAY);
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdShow();
        // In this stub the splash always dismisses after SHOW_MILLIS and never reports a click or
        // skip, unlike the SDK's splash, which users can click and skip.
        container.postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onAdDismiss();
            }
        }, SHOW_MILLIS);
    }
}
