/*
 * Handles the real-name window offered when remaining time hit zero: success re-runs
 * checkRealNameThenCountdown against the stored flags, failure opens the blocking window at once.
 */
package com.ss.union.game.sdk.core.antiaddiction.device;

import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

class RealNameRewardCallback implements LGRealNameCallback {

    final DeviceAntiAddiction owner;

    RealNameRewardCallback(DeviceAntiAddiction owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        owner.showAntiAddictionWindow();
    }

    @Override
    public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
        owner.checkRealNameThenCountdown();
    }
}
