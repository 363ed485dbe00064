package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

public enum BehaviourCheckType {
    INIT,
    ACCOUNT,
    PAY,
    APPLOG,
    FULL_SCREEN_AD,
    REWARD_VIDEO_AD,
    SPLASH_AD,
    BANNER_AD
}
