/*
 * Handles taps on the use-voucher button: it reports the click and asks VAppManager to consume a
 * voucher, with the outcome delivered to a RewardConsumeListener.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.view.View;

import com.ss.union.game.sdk.core.vapp.VAppActions;
import com.ss.union.game.sdk.core.vapp.VAppManager;
import com.ss.union.game.sdk.core.vapp.VLog;

class AdVolumeUseListener implements View.OnClickListener {
    final FloatBallView ballView;

    AdVolumeUseListener(FloatBallView ballView) {
        this.ballView = ballView;
    }

    @Override
    public void onClick(View v) {
        // A null callback means the voucher was already consumed or ad mode was left (both clear
        // it), so the tap is only logged.
        if (ballView.rewardCallback == null) {
            VLog.info(ballView.getTag(), "该广告卷已经消耗了，不做处理");
            return;
        }
        VAppActions.onAdVolumeUseClick();
        VAppManager.requestConsumeVTool(new RewardConsumeListener(this));
    }
}
