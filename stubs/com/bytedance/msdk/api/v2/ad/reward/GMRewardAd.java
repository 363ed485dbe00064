// Stand-in for the mediation ad SDK (com.bytedance.msdk): a reward video ad.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Map;

public class GMRewardAd extends GMBaseAd {
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        AdError error = load();
        if (error != null) {
            callback.onRewardVideoLoadFail(error);
            return;
        }
        callback.onRewardVideoAdLoad();
        callback.onRewardVideoCached();
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        showRewardAd(activity, null);
    }

    /** The video plays to its end, then the slot's reward is granted and the ad closes. */
    public void showRewardAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extra) {
        AdError error = show();
        if (error != null) {
            listener.onRewardedAdShowFail(error);
            return;
        }
        listener.onRewardedAdShow();
        listener.onVideoComplete();
        // This stub always verifies the reward, with the slot's amount and name, without playback;
        // in the SDK the reward follows the user watching the video.
        listener.onRewardVerify(new RewardItem(true, slot.rewardAmount, slot.rewardName));
        listener.onRewardedAdClosed();
    }
}
