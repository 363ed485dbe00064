/*
 * Splash ad config: the base fields plus a preload flag, a timeout, a button type and a fallback
 * ad slot id.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdSplashAdDTO extends LGMediationAdBaseConfigAdDTO {
    public boolean preLoad;
    public int timeOut;
    public int splashButtonType;
    /**
     * 拉取不到聚合配置时使用的兜底广告位 id
     */
    public String defaultAdRitId;
}
