// Stand-in for the mediation ad SDK (com.bytedance.msdk): what every ad type shares (code id, load and show state).
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdErrorUtil;

/**
 * An ad loads when it has a code id and is ready until shown once. No ad is fetched or drawn and
 * there is no bidding, so the pre-bid eCPM is "0".
 */
public abstract class GMBaseAd {
    public static final int ERROR_CODE_NOT_READY = 40003;

    protected final Activity activity;
    protected final String adUnitId;
    protected boolean ready;

    protected GMBaseAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    /** Returns the load error, or null when the ad is loaded. */
    protected AdError load() {
        if (TextUtils.isEmpty(adUnitId)) {
            return AdErrorUtil.obtainAdError(AdErrorUtil.ERROR_CODE_EMPTY_CODE_ID, "code id is empty");
        }
        ready = true;
        return null;
    }

    /** Uses up a ready ad; returns the show error when none is ready. */
    protected AdError show() {
        if (!ready) {
            return AdErrorUtil.obtainAdError(ERROR_CODE_NOT_READY, "no ad ready to show");
        }
        ready = false;
        return null;
    }

    public boolean isReady() {
        return ready;
    }

    public String getPreEcpm() {
        return "0";
    }

    public void destroy() {
        ready = false;
    }
}
