/*
 * Static entry that forwards ad module initialization, and later device id updates, unchanged to
 * MediationSdk.
 */
package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.ad_mediation.MediationSdk;

/**
 * 广告模块初始化入口，由 TTAdComponent 反射调用
 */
public class LGAdInit {

    public static void init(String appId, String appName, String did, boolean debug) {
        MediationSdk.init(appId, appName, did, debug);
    }

    public static void syncDidToAd(String did) {
        MediationSdk.syncDidToAd(did);
    }
}
