/*
 * Wraps a mediation SDK interstitial ad behind LGMediationAdInterstitialFullAd and forwards
 * destroy, readiness and eCPM queries straight to it. The callback stored by
 * setInteractionCallback is attached to the SDK ad only when a show starts, so it must be set
 * before showInterstitialFullAd to receive that show's events. A call made off the main thread is
 * rerouted through ShowInterstitialTask and ThreadHelper.runOnMainThread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.common.util.ThreadHelper;

/**
 * 插屏广告实例
 *
 */
public class InterstitialFullAdImpl implements LGMediationAdInterstitialFullAd {

    private GMInterstitialFullAd fullAd;
    private InteractionCallback interactionCallback;

    public InterstitialFullAdImpl(GMInterstitialFullAd fullAd) {
        this.fullAd = fullAd;
    }

    /**
     * Each call installs a new InterstitialListener, replacing the listener set by any earlier
     * show.
     */
    private void bindInteractionCallback(GMInterstitialFullAd ad, LGMediationAdInterstitialFullAd.InteractionCallback callback) {
        ad.setAdInterstitialFullListener(new InterstitialListener(this, callback));
    }

    @Override
    public void destroy() {
        fullAd.destroy();
    }

    @Override
    public String getPreEcpm() {
        // A null SDK ad gives an empty eCPM string and makes no call.
        return fullAd == null ? "" : fullAd.getPreEcpm();
    }

    @Override
    public boolean isReady() {
        return fullAd.isReady();
    }

    @Override
    public void setInteractionCallback(LGMediationAdInterstitialFullAd.InteractionCallback callback) {
        this.interactionCallback = callback;
    }

    @Override
    public void showInterstitialFullAd(Activity sActivity) {
        // Comparing loopers detects a call from another thread. The method then returns at once
        // and leaves the show to the queued task, which calls it again.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            ThreadHelper.runOnMainThread(new ShowInterstitialTask(this, sActivity));
            return;
        }
        AdLogger.log("showInterstitialFullAd() Start");
        // The listener is built from whatever callback is stored at this moment, which may be
        // null.
        bindInteractionCallback(fullAd, interactionCallback);
        fullAd.showAd(sActivity);
    }

}
