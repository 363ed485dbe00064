/*
 * Receives the result of the voucher consume request started by AdVolumeUseListener.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.core.vapp.VAppManager;
import com.ss.union.game.sdk.core.vapp.VLog;

class RewardConsumeListener implements VAppManager.ConsumeListener {
    final AdVolumeUseListener parent;

    RewardConsumeListener(AdVolumeUseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String volumeId) {
        // Calls onReward once, then drops the callback so later use taps are ignored; if
        // exitAdMode already cleared it, no reward is called.
        if (parent.ballView.rewardCallback != null) {
            VLog.info(parent.ballView.getTag(), "回调cp广告卷消耗成功，cp需要在此回调发放奖励");
            parent.ballView.rewardCallback.onReward();
            parent.ballView.rewardCallback = null;
        }
    }

    @Override
    public void onError(int code, String error) {
        // On failure the callback is kept, so the user can tap again; the error is logged and
        // shown as a toast.
        VLog.error(parent.ballView.getTag(), "消耗广告卷失败:err=" + code + ",msg=" + error);
        ToastUtils.getInstance().show("消耗广告卷失败：" + error);
    }
}
