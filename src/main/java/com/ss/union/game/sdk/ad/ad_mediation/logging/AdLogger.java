/*
 * Routes every ad-mediation log message through LogUtil under one fixed tag.
 */
package com.ss.union.game.sdk.ad.ad_mediation.logging;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class AdLogger {
    public static void log(String msg){
        LogUtil.log("Ad_Mediation 广告", msg);
    }
}
