/*
 * Deferred full-screen video show that FullScreenVideoAdWrapper hands to PermissionAwaiter. When
 * run, it records a passing AD detection entry, shows the inner ad, and then tells AdCacheManager
 * that the ad for the owner's code id was shown.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class FullScreenShowTask implements Runnable {

    final FullScreenVideoAdWrapper owner;
    final Activity activity;

    FullScreenShowTask(FullScreenVideoAdWrapper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void run() {
        LGDetectionManager.getDetectionApi().detection(
                LGDetectionConstant.DetectionType.AD,
                "全屏视频广告展示调用，检测未通过",
                LGDetectionConstant.DetectionState.PASS
        );

        owner.wrappedAd.showFullScreenVideoAd(activity);
        // Called only after the show call returns, with the same codeId that
        // InteractionCallbackWrapper later passes to onAdClose.
        AdCacheManager.onAdShow(owner.codeId);
    }

}
