/*
 * Deferred full-screen video show with scene arguments, run by PermissionAwaiter once the
 * location-permission step completes. Its run order matches FullScreenShowTask: record a passing
 * AD detection entry, call the inner ad's scene-aware show, then notify AdCacheManager under the
 * owner's codeId.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;
import com.ss.union.game.sdk.ad.cache.AdCacheManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class FullScreenShowWithScenesTask implements Runnable {

    final FullScreenVideoAdWrapper owner;
    final Activity activity;
    /**
     * Both the scene and the custom scene string go to the inner ad unchanged; no null check is
     * made on either.
     */
    final TTAdConstant.GroMoreRitScenes scenes;
    final String customRitScenes;

    FullScreenShowWithScenesTask(
            FullScreenVideoAdWrapper owner,
            Activity activity,
            TTAdConstant.GroMoreRitScenes scenes,
            String customRitScenes
    ) {
        this.owner = owner;
        this.activity = activity;
        this.scenes = scenes;
        this.customRitScenes = customRitScenes;
    }

    @Override
    public void run() {
        LGDetectionManager.getDetectionApi().detection(
                LGDetectionConstant.DetectionType.AD,
                "全屏视频广告展示调用，检测未通过",
                LGDetectionConstant.DetectionState.PASS
        );

        owner.wrappedAd.showFullScreenVideoAd(activity, scenes, customRitScenes);
        // Pairs with AdCacheManager.onAdClose in InteractionCallbackWrapper, which uses the same
        // codeId.
        AdCacheManager.onAdShow(owner.codeId);
    }

}
