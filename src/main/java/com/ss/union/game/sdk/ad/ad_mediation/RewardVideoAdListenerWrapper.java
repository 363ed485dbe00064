/*
 * Passes rewarded video load results on to the caller's listener. The raw ad is swapped for a
 * RewardVideoAdWrapper tied to the request's code id, and AD detection results are recorded.
 * Unlike the full-screen listener, detection here is recorded after the listener returns, so a
 * listener that throws skips it. The load and cached callbacks share one lazily built wrapper.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class RewardVideoAdListenerWrapper implements LGMediationAdService.MediationRewardVideoAdListener {

    private LGMediationAdRewardVideoAdDTO adDto;
    private RewardVideoAdWrapper wrappedAd;
    private LGMediationAdService.MediationRewardVideoAdListener listener;

    RewardVideoAdListenerWrapper(LGMediationAdRewardVideoAdDTO dto, LGMediationAdService.MediationRewardVideoAdListener listener) {
        this.listener = listener;
        this.adDto = dto;
    }

    @Override
    public void onError(int i, String s) {
        if (listener == null)
            return;
        listener.onError(i, s);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.FAIL);

    }

    @Override
    public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd) {
        if (listener == null)
            return;
        // Only the first load or cached callback builds the wrapper, and adDto must be non-null at
        // that point.
        if (wrappedAd == null) {
            wrappedAd = new RewardVideoAdWrapper(adDto.codeID, lgMediationAdRewardVideoAd);
        }
        listener.onRewardVideoAdLoad(wrappedAd);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.PASS);
    }

    @Override
    public void onRewardVideoCached(LGMediationAdRewardVideoAd lgMediationAdRewardVideoAd) {
        if (listener == null)
            return;
        // A cached callback that arrives before load builds the wrapper here, so the load callback
        // later hands out this same object.
        if (wrappedAd == null) {
            wrappedAd = new RewardVideoAdWrapper(adDto.codeID, lgMediationAdRewardVideoAd);
        }

        // The cached callback records no detection entry; only load and error do.
        listener.onRewardVideoCached(wrappedAd);
    }

}
