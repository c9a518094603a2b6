// Stand-in for the LightGame SDK's rewarded video request (an ad service, not rebuilt here).
package com.ss.union.sdk.ad.dto;

public class LGRewardVideoAdDTO extends LGBaseConfigAdDTO {
    public String userID;
    public String rewardName;
    public int rewardAmount;
}
