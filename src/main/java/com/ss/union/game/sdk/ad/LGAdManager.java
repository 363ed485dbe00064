/*
 * Static entry that hands out the mediation ad service, which is whatever
 * MediationAdManager.getInstance returns.
 */
package com.ss.union.game.sdk.ad;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.MediationAdManager;

/**
 * 广告服务入口
 */
public class LGAdManager {

    public static LGMediationAdService getMediationAdService() {
        return MediationAdManager.getInstance();
    }
}
