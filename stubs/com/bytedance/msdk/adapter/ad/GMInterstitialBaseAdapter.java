// Stand-in for the mediation ad SDK's adapter side (com.bytedance.msdk): the base of a network's interstitial adapter.
package com.bytedance.msdk.adapter.ad;

import android.content.Context;

import com.bytedance.msdk.adapter.listener.ITTAdapterInterstitialListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdErrorUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.Map;

public abstract class GMInterstitialBaseAdapter {
    protected GMAdSlotInterstitialFull mGMAdSlotInterstitial;
    protected ITTAdapterInterstitialListener mTTAdatperCallback;
    private String adSlotId;

    /** Called by the mediation SDK before loadAd. */
    public void setUp(GMAdSlotInterstitialFull slot, String adSlotId, ITTAdapterInterstitialListener callback) {
        mGMAdSlotInterstitial = slot;
        this.adSlotId = adSlotId;
        mTTAdatperCallback = callback;
    }

    public void loadAd(Context context, Map<String, Object> mediaExtraInfo) {
    }

    public abstract String getSdkVersion();

    public abstract String getAdNetWorkName();

    public abstract void destroy();

    public String getAdSlotId() {
        return adSlotId;
    }

    public void notifyAdLoaded(TTBaseAd ad) {
        if (mTTAdatperCallback != null) {
            mTTAdatperCallback.onAdLoaded(ad);
        }
    }

    public void notifyAdFailed(AdError error) {
        if (mTTAdatperCallback != null) {
            mTTAdatperCallback.onAdFailed(error);
        }
    }

    public void notifyLoadFailBecauseGMAdSlotIsNull() {
        notifyAdFailed(AdErrorUtil.obtainAdError(AdErrorUtil.ERROR_CODE_ADAPTER, "ad slot is null"));
    }
}
