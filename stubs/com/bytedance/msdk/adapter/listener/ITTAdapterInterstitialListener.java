// Stand-in for the mediation ad SDK's adapter side (com.bytedance.msdk): what an interstitial adapter reports to the mediation SDK.
package com.bytedance.msdk.adapter.listener;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.base.TTBaseAd;

public interface ITTAdapterInterstitialListener {
    void onAdLoaded(TTBaseAd ad);

    void onAdFailed(AdError error);

    void onInterstitialShow();

    void onInterstitialClosed();

    void onInterstitialShowFail(AdError error);

    void onInterstitialAdClick();
}
