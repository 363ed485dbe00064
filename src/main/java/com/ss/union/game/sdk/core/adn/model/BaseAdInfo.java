package com.ss.union.game.sdk.core.adn.model;

/**
 * Ad type and network info shared by result models; both public fields stay null until a handler
 * fills them.
 */
public class BaseAdInfo {
    public AdType adType;
    public AdNetInfo adNetInfo;
}
