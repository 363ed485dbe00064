// Stand-in for the mediation ad SDK (com.bytedance.msdk): a banner ad whose view is a plain placeholder.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

/**
 * The banner counts as shown when its view is attached to a window.
 */
public class GMBannerAd extends GMBaseAd {
    private View bannerView;
    private GMBannerAdListener listener;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotBanner slot, GMBannerAdLoadCallback callback) {
        AdError error = load();
        if (error != null) {
            callback.onAdFailedToLoad(error);
            return;
        }
        // In this stub the banner view is a plain grey View with no ad content, made
        // synchronously; the SDK's banner view shows the loaded ad.
        bannerView = new View(activity);
        bannerView.setBackgroundColor(Color.LTGRAY);
        bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        callback.onAdLoaded();
    }

    public View getBannerView() {
        return bannerView;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        super.destroy();
        bannerView = null;
    }
}
