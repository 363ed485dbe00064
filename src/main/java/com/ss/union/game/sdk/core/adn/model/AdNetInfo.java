/*
 * Network description attached to each result: SDK version, network type and app id. Each adapter
 * keeps one instance and overwrites its fields on every getRequest.
 */
package com.ss.union.game.sdk.core.adn.model;

public class AdNetInfo {
    public String adnVersion;
    public AdNetType adnType;
    public String appId;

    @Override
    public String toString() {
        return "AdNetInfo{" +
                "adnVersion='" + adnVersion + '\'' +
                ", adnType=" + adnType +
                ", appId='" + appId + '\'' +
                '}';
    }
}
