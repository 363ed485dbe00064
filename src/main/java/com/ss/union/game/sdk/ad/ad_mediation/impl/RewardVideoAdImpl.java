/*
 * Wraps a mediation SDK reward ad behind LGMediationAdRewardVideoAd and forwards destroy,
 * readiness and eCPM queries to it. The callback stored by setInteractionCallback is wrapped in a
 * new RewardVideoListener and attached to the SDK ad only when a show starts, so it must be set
 * before showing. Each show method first checks that it is on the main thread; otherwise it posts
 * a matching task through ThreadHelper.runOnMainThread and returns.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告实例
 */
public class RewardVideoAdImpl implements LGMediationAdRewardVideoAd {

    private GMRewardAd rewardAd;
    private InteractionCallback interactionCallback;

    RewardVideoAdImpl(GMRewardAd rewardAd) {
        this.rewardAd = rewardAd;
    }

    /**
     * A fresh listener is installed on every show, so a callback changed between shows takes
     * effect at the next show.
     */
    private void bindInteractionCallback(GMRewardAd ad, InteractionCallback callback) {
        ad.setRewardAdListener(new RewardVideoListener(this, callback));
    }

    @Override
    public void destroy() {
        rewardAd.destroy();
    }

    @Override
    public String getPreEcpm() {
        // A null SDK ad gives "" and makes no call.
        return rewardAd == null ? "" : rewardAd.getPreEcpm();
    }

    @Override
    public boolean isReady() {
        return rewardAd.isReady();
    }

    @Override
    public void setInteractionCallback(InteractionCallback callback) {
        this.interactionCallback = callback;
    }

    @Override
    @android.support.annotation.MainThread
    public void showRewardVideoAd(Activity sActivity) {
        // A call from another thread is deferred to RewardVideoShowTask, which calls this method
        // again with the same activity.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnMainThread(new RewardVideoShowTask(this, sActivity));
            return;
        }
        AdLogger.log("showRewardVideoAd() start");
        // Binding here, not in setInteractionCallback, means the callback stored at show time,
        // possibly null, receives this show's events.
        bindInteractionCallback(rewardAd, interactionCallback);
        rewardAd.showRewardAd(sActivity);
    }

    @Override
    public void showRewardVideoAd(Activity sActivity, TTAdConstant.GroMoreRitScenes groMoreRitScenes, String scenesCustom) {
        // A call off the main thread is re-posted with all three arguments through
        // RewardVideoShowScenesTask.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnMainThread(new RewardVideoShowScenesTask(this, sActivity, groMoreRitScenes, scenesCustom));
            return;
        }
        // With no scene, the call falls back to the plain show and scenesCustom is ignored. For
        // example, a null scene with a custom label shows the ad with no extra map.
        if (groMoreRitScenes == null) {
            showRewardVideoAd(sActivity);
            return;
        }
        // Both the predefined scene and the custom scene name go under the SDK's GroMoreExtraKey
        // keys. A HashMap accepts a null scenesCustom, which is stored as is.
        Map serverMap = new HashMap<>();
        serverMap.put(TTAdConstant.GroMoreExtraKey.RIT_SCENES, groMoreRitScenes);
        serverMap.put(TTAdConstant.GroMoreExtraKey.CUSTOMIZE_RIT_SCENES, scenesCustom);
        AdLogger.log("showRewardVideoAd() with scenes start");
        bindInteractionCallback(rewardAd, interactionCallback);
        rewardAd.showRewardAd(sActivity, serverMap);
    }

}
