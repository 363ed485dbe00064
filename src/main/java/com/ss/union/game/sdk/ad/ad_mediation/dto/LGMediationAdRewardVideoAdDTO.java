/*
 * Reward video ad config: the base fields plus the reward name and amount, and a media extra key
 * and value.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdRewardVideoAdDTO extends LGMediationAdBaseConfigAdDTO {
    public String rewardName;
    public int rewardAmount;
    public String mediaExtraKey;
    public String mediaExtra;
}
