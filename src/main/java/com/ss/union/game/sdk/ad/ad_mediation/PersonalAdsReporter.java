/*
 * Reports the personal-ads setting as a page event carrying one status entry, "on" or "off", built
 * in a fresh map on each call.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

class PersonalAdsReporter {

    static final String PERSONAL_ADS_EVENT = "ohayoo_sdk_personal";
    static final String PERSONAL_ADS_STATUS_KEY = "personal_ads_status";
    private static final String AD_TAG = "ad";
    private static final String GAME_DEBUG_TAG = "GAME_DEBUG";

    /**
     * Maps true to "off" and false to "on", the reverse of reportPersonalAds, so callers must pass
     * the negated flag to get the same event.
     */
    @Deprecated
    public static void reportPersonalAdsInverted(boolean adsEnabled) {
        Map<String, String> map = new HashMap<>();
        map.put(PERSONAL_ADS_STATUS_KEY, adsEnabled ? "off" : "on");
        PageStater.onEvent(PERSONAL_ADS_EVENT, map);
    }

    public static void reportPersonalAds(boolean adsEnabled) {
        Map<String, String> map = new HashMap<>();
        // true reports "on" and false reports "off", under the same event name and key as the
        // deprecated method.
        map.put(PERSONAL_ADS_STATUS_KEY, adsEnabled ? "on" : "off");
        PageStater.onEvent(PERSONAL_ADS_EVENT, map);
    }

}
