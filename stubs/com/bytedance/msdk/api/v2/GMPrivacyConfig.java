// Stand-in for the mediation ad SDK (com.bytedance.msdk): the privacy answers the host gives.
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public String getDevOaid() {
        return null;
    }

    public boolean isLimitPersonalAds() {
        return false;
    }
}
