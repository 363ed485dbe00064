/*
 * Passes splash load results on to the caller's listener. The listener gets a SplashAdWrapper
 * built from the request's code id instead of the raw ad. After the listener returns, each
 * callback records an AD detection result: pass on load, fail on error and on timeout. A null
 * listener turns every callback into a no-op, including detection.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class SplashAdListenerWrapper implements LGMediationAdService.MediationSplashAdListener {

    private LGMediationAdSplashAdDTO adDto;
    private SplashAdWrapper wrappedAd;
    private LGMediationAdService.MediationSplashAdListener listener;


    public SplashAdListenerWrapper(LGMediationAdSplashAdDTO dto, LGMediationAdService.MediationSplashAdListener listener) {
        this.adDto = dto;
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        if (listener == null) {
            return;
        }
        listener.onError(i, s);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "开屏广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.FAIL);
    }

    @Override
    public void onSplashAdLoad(LGMediationAdSplashAd splashAd) {
        if (listener == null) {
            return;
        }
        // Built on the first load only; a repeat load hands out the same wrapper, and a null adDto
        // at that point throws.
        if (wrappedAd == null) {
            wrappedAd = new SplashAdWrapper(adDto.codeID, splashAd);
        }
        listener.onSplashAdLoad(wrappedAd);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "开屏广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.PASS);
    }

    @Override
    public void onTimeout() {
        if (listener == null) {
            return;
        }
        // For detection, a timeout counts as a failed load, the same as onError.
        listener.onTimeout();
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "开屏广告加载成功回调，检测未通过", LGDetectionConstant.DetectionState.FAIL);
    }

}
