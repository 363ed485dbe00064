/*
 * Handles the automatically offered real-name window: a failure, or any result other than a
 * verified adult, falls back to fetching the remaining play time.
 */
package com.ss.union.game.sdk.core.antiaddiction.device;

import com.ss.union.game.sdk.common.util.log.LogUtils;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

class DeviceRealNameRewardCallback implements LGRealNameCallback {

    final DeviceAntiAddiction owner;

    DeviceRealNameRewardCallback(DeviceAntiAddiction owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        owner.updateAntiAddictionTime();
    }

    @Override
    public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
        LogUtils.info("checkDeviceAntiAddiction show real name auto success isRealNameValid = " + isRealNameValid + " , isAdult = " + isAdult);
        // A verified adult ends the flow here, so no play-time fetch and no countdown follow.
        if (isRealNameValid && isAdult) {
            return;
        }
        owner.updateAntiAddictionTime();
    }

}
