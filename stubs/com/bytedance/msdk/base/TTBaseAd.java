// Stand-in for the mediation ad SDK's adapter side (com.bytedance.msdk): an ad a network adapter has loaded.
package com.bytedance.msdk.base;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;
import com.bytedance.msdk.api.v2.GMAdConstant;

import java.util.Map;
import java.util.UUID;

public abstract class TTBaseAd {
    private final String reqId = UUID.randomUUID().toString();

    public abstract boolean hasDestroyed();

    public abstract GMAdConstant.AdIsReadyStatus isReadyStatus();

    public abstract void showAd(Activity activity, Map<TTAdConstant.GroMoreExtraKey, Object> extra);

    public abstract void onDestroy();

    public String getReqId() {
        return reqId;
    }
}
