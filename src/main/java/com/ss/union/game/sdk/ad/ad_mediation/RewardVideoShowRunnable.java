/*
 * Performs the deferred plain show of a reward video. It calls the wrapper's delegate show, sends
 * an AD detection report, and then marks the wrapper's codeId as shown in AdCacheManager.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class RewardVideoShowRunnable implements Runnable {
    final RewardVideoAdWrapper adWrapper;
    final Activity activity;

    RewardVideoShowRunnable(RewardVideoAdWrapper wrapper, Activity activity) {
        this.adWrapper = wrapper;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Assumes a non-null delegate, which the wrapper checks before building this runnable. If
        // show throws, the report and the cache update are skipped.
        adWrapper.delegate.showRewardVideoAd(activity);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告展示调用，检测未通过", LGDetectionConstant.DetectionState.PASS);
        AdCacheManager.onAdShow(adWrapper.codeId);
    }
}
