/*
 * Kinds of behaviour checks, each carrying the display label given to its constructor.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

public enum BehaviourCheckType {
    INIT("初始化"),
    ACCOUNT("账号"),
    PAY("支付"),
    APPLOG("AppLog"),
    FULL_SCREEN_AD("全屏视频广告"),
    REWARD_VIDEO_AD("激励视频广告"),
    SPLASH_AD("开屏广告"),
    BANNER_AD("Banner广告");

    /**
     * Fixed per constant and returned unchanged by getLabel.
     */
    private final String label;

    BehaviourCheckType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
