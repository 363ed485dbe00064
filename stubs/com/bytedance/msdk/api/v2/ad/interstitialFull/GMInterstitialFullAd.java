// Stand-in for the mediation ad SDK (com.bytedance.msdk): an interstitial ad, served itself or by the network adapter that the setting (system property "msdk.adapter.<code id>") names for its code id.
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.adapter.ad.GMInterstitialBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterInterstitialListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdErrorUtil;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.base.TTBaseAd;

import java.util.HashMap;

public class GMInterstitialFullAd extends GMBaseAd implements ITTAdapterInterstitialListener {
    private static final String ADAPTER_PROPERTY_PREFIX = "msdk.adapter.";
    private GMInterstitialFullAdLoadCallback loadCallback;
    private GMInterstitialFullAdListener listener;
    private GMInterstitialBaseAdapter adapter;
    private TTBaseAd adapterAd;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    /**
     * A code id whose setting names an adapter class has that adapter created by name and loaded, as the
     * mediation SDK runs the network that its config names for the code id.
     */
    public void loadAd(GMAdSlotInterstitialFull slot, GMInterstitialFullAdLoadCallback callback) {
        loadCallback = callback;
        AdError error = load();
        // In this stub a system property chooses the adapter, rather than the SDK's mediation
        // config for the code id.
        String adapterClassName = System.getProperty(ADAPTER_PROPERTY_PREFIX + adUnitId);
        if (error != null || adapterClassName == null) {
            notifyLoad(error);
            return;
        }
        ready = false;
        try {
            adapter = (GMInterstitialBaseAdapter) Class.forName(adapterClassName).newInstance();
        } catch (Exception e) {
            notifyLoad(AdErrorUtil.obtainAdError(AdErrorUtil.ERROR_CODE_ADAPTER, e.toString()));
            return;
        }
        adapter.setUp(slot, adUnitId, this);
        adapter.loadAd(activity, new HashMap<String, Object>());
    }

    private void notifyLoad(AdError error) {
        if (error != null) {
            loadCallback.onInterstitialFullLoadFail(error);
            return;
        }
        loadCallback.onInterstitialFullAdLoad();
        loadCallback.onInterstitialFullCached();
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isReady() {
        return adapterAd != null ? adapterAd.isReadyStatus() == GMAdConstant.AdIsReadyStatus.AD_IS_READY : ready;
    }

    /** Shown by the adapter's ad, or else played to its end and closed. */
    public void showAd(Activity activity) {
        if (adapterAd != null) {
            adapterAd.showAd(activity, new HashMap<TTAdConstant.GroMoreExtraKey, Object>());
            return;
        }
        // Without an adapter ad, this stub fires the show events synchronously and displays
        // nothing, unlike the SDK, which shows the interstitial.
        AdError error = show();
        if (error != null) {
            listener.onInterstitialFullShowFail(error);
            return;
        }
        listener.onInterstitialFullShow();
        listener.onVideoComplete();
        listener.onInterstitialFullClosed();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (adapterAd != null) {
            adapterAd.onDestroy();
            adapter.destroy();
        }
    }

    @Override
    public void onAdLoaded(TTBaseAd ad) {
        adapterAd = ad;
        notifyLoad(null);
    }

    @Override
    public void onAdFailed(AdError error) {
        notifyLoad(error);
    }

    @Override
    public void onInterstitialShow() {
        listener.onInterstitialFullShow();
    }

    @Override
    public void onInterstitialClosed() {
        listener.onInterstitialFullClosed();
    }

    @Override
    public void onInterstitialShowFail(AdError error) {
        listener.onInterstitialFullShowFail(error);
    }

    @Override
    public void onInterstitialAdClick() {
        listener.onInterstitialFullClick();
    }
}
