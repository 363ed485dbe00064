package com.ss.union.game.sdk.core.adn.model;

/**
 * Ad format; name() becomes Third_ADN_format and part of dedup keys.
 */
public enum AdType {
    //激励视频
    RewardVideo,
    //全屏视频
    FullScreenVideo,
    //开屏
    Splash,
    //Banner
    Banner,
    //插屏
    InterstialVideo
}
