/*
 * Passes full-screen video load results on to the caller's listener and records AD detection
 * results along the way. The raw ad is replaced by a FullScreenVideoAdWrapper tied to the
 * request's code id. The load and cached callbacks share one lazily created wrapper, so the caller
 * gets the same object from both. A null listener disables every callback, including detection.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class FullScreenVideoAdListenerWrapper implements LGMediationAdService.MediationFullScreenVideoAdListener {

    private FullScreenVideoAdWrapper wrappedAd;
    private LGMediationAdFullScreenVideoAdDTO adDto;
    private LGMediationAdService.MediationFullScreenVideoAdListener listener;

    FullScreenVideoAdListenerWrapper(LGMediationAdFullScreenVideoAdDTO dto, LGMediationAdService.MediationFullScreenVideoAdListener listener) {
        this.listener = listener;
        this.adDto = dto;
    }

    @Override
    public void onError(int i, String s) {
        if (listener == null) {
            return;
        }
        // Detection is recorded before the listener runs, so the failure is logged even if the
        // listener throws.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "全屏视频广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.FAIL);

        listener.onError(i, s);
    }

    @Override
    public void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd lgMediationAdFullScreenVideoAd) {
        if (listener == null) {
            return;
        }
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "全屏视频广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.PASS);
        // Whichever of load or cached arrives first builds the wrapper from adDto.codeID; a null
        // DTO at that point throws.
        if (wrappedAd == null) {
            wrappedAd = new FullScreenVideoAdWrapper(adDto.codeID, lgMediationAdFullScreenVideoAd);
        }
        listener.onFullVideoAdLoad(wrappedAd);
    }

    @Override
    public void onFullVideoCached(LGMediationAdFullScreenVideoAd lgMediationAdFullScreenVideoAd) {
        if (listener == null) {
            return;
        }
        // The cached callback records no detection entry; only load and error do.
        if (wrappedAd == null) {
            wrappedAd = new FullScreenVideoAdWrapper(adDto.codeID, lgMediationAdFullScreenVideoAd);
        }
        listener.onFullVideoCached(wrappedAd);
    }

}
