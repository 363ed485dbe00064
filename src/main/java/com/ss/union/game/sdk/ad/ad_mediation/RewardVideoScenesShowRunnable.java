/*
 * Performs the deferred, scene-tagged show of a reward video. It calls the wrapper's delegate with
 * the scene enum and the custom scene string, records an AD detection event, and then tells
 * AdCacheManager that the wrapper's codeId was shown.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class RewardVideoScenesShowRunnable implements Runnable {
    final RewardVideoAdWrapper adWrapper;
    final Activity activity;
    final TTAdConstant.GroMoreRitScenes scenes;
    final String customRitScenes;

    RewardVideoScenesShowRunnable(RewardVideoAdWrapper wrapper, Activity activity, TTAdConstant.GroMoreRitScenes scenes, String customRitScenes) {
        this.adWrapper = wrapper;
        this.activity = activity;
        this.scenes = scenes;
        this.customRitScenes = customRitScenes;
    }

    @Override
    public void run() {
        // Precondition: the delegate is non-null, which the wrapper checks before creating this
        // runnable. The delegate is read when the runnable runs, not when it is built.
        adWrapper.delegate.showRewardVideoAd(activity, scenes, customRitScenes);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告展示调用，检测未通过", LGDetectionConstant.DetectionState.PASS);
        // Reached only if the delegate's show call returns without throwing.
        AdCacheManager.onAdShow(adWrapper.codeId);
    }
}
