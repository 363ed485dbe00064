package com.ss.union.game.sdk.core.adn.model;

/**
 * 存储所查询到的Adn相关的信息
 */
public class RitIdCheckResult extends BaseAdInfo {
    /**
     * Together with adType and the network type, this forms AdnReporter's deduplication key.
     */
    public String ritId;

    @Override
    public String toString() {
        return "RitIdCheckResult{" +
                "ritId='" + ritId + '\'' +
                ", adType=" + adType +
                ", adNetInfo=" + adNetInfo +
                '}';
    }
}
