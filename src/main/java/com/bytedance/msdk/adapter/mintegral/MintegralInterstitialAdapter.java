/*
 * Bridges the Mintegral new-interstitial SDK into the mediation adapter framework. loadAd checks
 * the ad slot, saves the context, then builds an inner MtInterstitialAd whose own loadAd creates
 * an MBNewInterstitialHandler for the adapter's slot id, attaches one listener and starts loading.
 * The listener turns SDK callbacks into adapter notifications: a resource load success reports the
 * inner ad as loaded, a failure reports an error, and show, close, click and show-failure events
 * reach the mediation callback when it is an interstitial listener. The inner ad owns the handler,
 * so readiness, showing and the request id all go through it until onDestroy releases it.
 */
package com.bytedance.msdk.adapter.mintegral;

import android.app.Activity;
import android.content.Context;

import com.bytedance.JProtect;
import com.bytedance.msdk.adapter.ad.GMInterstitialBaseAdapter;
import com.bytedance.msdk.adapter.listener.ITTAdapterInterstitialListener;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdErrorUtil;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;
import com.bytedance.msdk.base.TTBaseAd;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.HashMap;
import java.util.Map;

public class MintegralInterstitialAdapter extends GMInterstitialBaseAdapter {

    private MtInterstitialAd interstitialAd;
    /**
     * Read by MtInterstitialAd.loadAd to build the SDK handler, so it must be set before that
     * call.
     */
    private Context context;

    @Override
    @JProtect
    public void loadAd(Context context, Map<String, Object> mediaExtraInfo) {
        super.loadAd(context, mediaExtraInfo);
        // Without an interstitial slot nothing is requested and a load failure is reported
        // instead.
        if (mGMAdSlotInterstitial != null) {
            this.context = context;
            // Loading proceeds only when the extra-info map is non-null; its contents are not read
            // here.
            if (mediaExtraInfo != null) {
                interstitialAd = new MtInterstitialAd();
                interstitialAd.loadAd();
            }
        } else {
          notifyLoadFailBecauseGMAdSlotIsNull();
        }
    }

    @Override
    public String getSdkVersion() {
        return "MAL_16.0.37";
    }

    @Override
    public String getAdNetWorkName() {
        return "mintegral";
    }

    @Override
    public void destroy() {

    }

    class MtInterstitialAd extends TTBaseAd {

        /**
         * Null both before loadAd runs and after onDestroy, which is what hasDestroyed,
         * isReadyStatus, showAd and getReqId test.
         */
        private MBNewInterstitialHandler interstitialHandler;
        private boolean resourceLoaded;

        @JProtect
        public void loadAd() {

            Map<String, Object> properties = new HashMap<>();

            interstitialHandler = new MBNewInterstitialHandler(MintegralInterstitialAdapter.this.context, "",
                    MintegralInterstitialAdapter.this.getAdSlotId());



            // The listener must be attached before load() so that no load callback is missed.
            interstitialHandler.setInterstitialVideoListener(interstitialListener);

            interstitialHandler.load();

        }

        NewInterstitialListener interstitialListener = new NewInterstitialListener() {

            @Override
            @JProtect
            public void onLoadCampaignSuccess(MBridgeIds adSpaceT) {
            }

            @Override
            @JProtect
            public void onResourceLoadSuccess(MBridgeIds adSpaceT) {
                // The inner ad, not the adapter, is passed as the loaded ad, so the framework
                // later calls its isReadyStatus and showAd.
                MtInterstitialAd.this.outerAdapter().notifyAdLoaded(MtInterstitialAd.this);
                MtInterstitialAd.this.resourceLoaded = true;
            }

            @Override
            @JProtect
            public void onResourceLoadFail(MBridgeIds adSpaceT, String errorMsg) {
                // Failure goes through the outer adapter with code 30008 and the SDK's message.
                MintegralInterstitialAdapter.this.notifyAdFailed(AdErrorUtil.obtainAdError(30008, errorMsg));
                MtInterstitialAd.this.resourceLoaded = false;
            }

            @Override
            @JProtect
            public void onAdShow(MBridgeIds adSpaceT) {
                // The instanceof test also fails when the callback is null, so events arriving
                // after onDestroy are dropped rather than reaching the cast in getAdapterListener.
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    getAdapterListener().onInterstitialShow();
                }
            }

            @Override
            @JProtect
            public void onAdClose(MBridgeIds adSpaceT, RewardInfo rewardinfo) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    getAdapterListener().onInterstitialClosed();
                }
            }

            @Override
            @JProtect
            public void onShowFail(MBridgeIds adSpaceT, String errorMsg) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    // The same code 40046 is used for both code fields of the error, each paired
                    // with the SDK's message.
                    getAdapterListener().onInterstitialShowFail(new AdError(40046, errorMsg,
                            40046, errorMsg));
                }
            }

            @Override
            @JProtect
            public void onAdClicked(MBridgeIds adSpaceT) {
                if (mTTAdatperCallback instanceof ITTAdapterInterstitialListener) {
                    getAdapterListener().onInterstitialAdClick();
                }
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds adSpaceT, RewardInfo rewardinfo) {
            }

            @Override
            public void onVideoComplete(MBridgeIds adSpaceT) {
            }

            @Override
            public void onEndcardShow(MBridgeIds adSpaceT) {
            }

            @JProtect
            private ITTAdapterInterstitialListener getAdapterListener() {
                // Callers check the type first; this cast is not checked on its own.
                return (ITTAdapterInterstitialListener) mTTAdatperCallback;
            }

        };

        @Override
        public boolean hasDestroyed() {
            // True before a load has created the handler as well as after onDestroy.
            if (interstitialHandler == null) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public GMAdConstant.AdIsReadyStatus isReadyStatus() {
            // Readiness comes only from the SDK handler, so a loaded callback alone does not make
            // the ad ready.
            if (interstitialHandler != null && interstitialHandler.isReady()) {
                return GMAdConstant.AdIsReadyStatus.AD_IS_READY;
            }
            return GMAdConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }

        @Override
        @JProtect
        public void showAd(final Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> objectMap) {
            // The activity and extra map are not used; the SDK shows with the context given at
            // load time.
            if (interstitialHandler != null) {
                interstitialHandler.show();
            }
        }

        @Override
        public String getReqId() {
            if (this.interstitialHandler != null) {
                return interstitialHandler.getRequestId();
            }
            // Before loading or after destroy the base class's request id is returned.
            return super.getReqId();
        }

        @Override
        public void onDestroy() {
            if (interstitialHandler != null) {
                // Detaching the listener first keeps the SDK from calling back into this ad after
                // its references are cleared.
                interstitialHandler.setInterstitialVideoListener(null);
            }
            interstitialHandler = null;
            mTTAdatperCallback = null;
        }

        /**
         * Lets the anonymous listener reach the enclosing adapter to report the load result.
         */
        final MintegralInterstitialAdapter outerAdapter() {
            return MintegralInterstitialAdapter.this;
        }
    }
}
