/*
 * Passes banner load results on to the caller's listener. The listener receives a BannerAdWrapper
 * instead of the raw ad, so later show calls go through the location-permission step. A null
 * listener turns every callback into a no-op.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;

class BannerAdListenerWrapper implements LGMediationAdService.MediationBannerAdListener {

    private BannerAdWrapper wrappedAd;
    private LGMediationAdNativeBannerAdDTO adDto;
    private LGMediationAdService.MediationBannerAdListener listener;

    public BannerAdListenerWrapper(LGMediationAdNativeBannerAdDTO dto, LGMediationAdService.MediationBannerAdListener listener) {
        this.listener = listener;
        this.adDto = dto;
    }

    @Override
    public void onBannerAdLoad(LGMediationAdBannerAd lgMediationAdBannerAd) {
        if (listener == null) {
            return;
        }
        // The wrapper is built on the first load only; a second load callback hands out the same
        // wrapper, even if a different ad object arrives.
        if (wrappedAd == null) {
            wrappedAd = new BannerAdWrapper(lgMediationAdBannerAd);
        }
        listener.onBannerAdLoad(wrappedAd);
    }

    @Override
    public void onError(int i, String s) {
        if (listener == null) {
            return;
        }
        listener.onError(i, s);
    }

}
