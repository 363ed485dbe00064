/*
 * Supplies the mediation SDK's privacy settings from this package's state: the device OAID cached
 * in MediationSdk, and a personal-ads limit taken from the ad config.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.bytedance.msdk.api.v2.GMPrivacyConfig;
import com.ss.union.game.sdk.ad.ad_mediation.config.AdConfigManager;

/**
 * 允许开发者通过方法控制是否可以使用设备信息
 */
final class AdPrivacyConfig extends GMPrivacyConfig {

    @Override
    public String getDevOaid() {
        return MediationSdk.oaid;
    }

    @Override
    public boolean isLimitPersonalAds() {
        // Only the exact string "0" limits personal ads; any other value, including null, leaves
        // them allowed.
        return "0".equals(AdConfigManager.getPersonalAdsType());
    }

}
