/*
 * Plain mutable holder for a real-name reward: an enable flag plus display strings.
 */
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
    public boolean awardEnable;
    public String awardName;
    public String awardIcon;
    public String awardBanner;
    public String awardNameForBanner;
    public String awardCustomInfo;
}
