// Stand-in for the Mintegral SDK (com.mbridge): loads and shows one interstitial; nothing is fetched or drawn.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.util.UUID;

/**
 * A load succeeds for a non-empty unit id; a show plays the ad to its end and closes it.
 */
public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;
    private String requestId;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        requestId = UUID.randomUUID().toString();
        if (TextUtils.isEmpty(ids.unitId)) {
            listener.onResourceLoadFail(ids, "unit id is empty");
            return;
        }
        // Callbacks fire before load() returns here; the SDK calls them after its network fetch.
        ready = true;
        listener.onLoadCampaignSuccess(ids);
        listener.onResourceLoadSuccess(ids);
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "no ad ready to show");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo());
    }

    public String getRequestId() {
        return requestId;
    }
}
