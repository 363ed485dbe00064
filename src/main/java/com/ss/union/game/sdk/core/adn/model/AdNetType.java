package com.ss.union.game.sdk.core.adn.model;

/**
 * Networks the adapters identify; name() is sent as the event's network name and forms part of
 * AdnReporter's key.
 */
public enum AdNetType {
    Pangle,
    GDT;
}
