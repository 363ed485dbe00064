/*
 * Adapts the interstitial load listener so that the caller receives an InterstitialAdWrapper
 * tagged with the DTO's codeID instead of the raw ad. Errors pass through unchanged, and every
 * event is dropped when no listener was given.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;

public class InterstitialAdListenerWrapper implements LGMediationAdService.MediationInterstitialFullAdListener {
    private LGMediationAdService.MediationInterstitialFullAdListener listener;
    private InterstitialAdWrapper adWrapper;
    private LGMediationAdInterstitialFullAdDTO dto;

    InterstitialAdListenerWrapper(LGMediationAdInterstitialFullAdDTO dto, LGMediationAdService.MediationInterstitialFullAdListener listener) {
        this.listener = listener;
        this.dto = dto;
    }

    @Override
    public void onError(int i, String s) {
        if (listener == null) return;
        listener.onError(i, s);
    }

    @Override
    public void onInterstitialFullAdLoad(LGMediationAdInterstitialFullAd ad) {
        if (listener == null) return;
        // Creates the wrapper lazily and keeps it, so the load and cached callbacks hand the
        // listener the same wrapper object. Once it is set, it is reused even if a later callback
        // carries a different ad.
        if (adWrapper == null)
            adWrapper = new InterstitialAdWrapper(dto.codeID, ad);
        listener.onInterstitialFullAdLoad(adWrapper);
    }

    @Override
    public void onInterstitialFullCached(LGMediationAdInterstitialFullAd ad) {
        if (listener == null) return;
        if (adWrapper == null)
            adWrapper = new InterstitialAdWrapper(dto.codeID, ad);
        listener.onInterstitialFullCached(adWrapper);
    }
}
