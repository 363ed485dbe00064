/*
 * Singleton entry point that forwards ad-volume mode to the float ball registered in
 * FloatBallManager. Entering needs both a registered ball and a positive count from
 * VAppManager.getAdVolume(); otherwise it only logs and returns, and the callback is never passed
 * on. Exiting does nothing when no ball is registered.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.content.Context;

import com.ss.union.game.sdk.core.vapp.VAppManager;
import com.ss.union.game.sdk.core.vapp.VLog;
import com.ss.union.game.sdk.core.vapp.callback.LGAdVolumeRewardCallBack;

/**
 * 把激励视频场景的广告券模式转给当前的悬浮球；没有广告券时不进入
 */
public class AdVolumeProxy {
    private static final AdVolumeProxy INSTANCE = new AdVolumeProxy();

    public static AdVolumeProxy getInstance() {
        return INSTANCE;
    }

    public void enterAdVolumeMode(Context context, LGAdVolumeRewardCallBack callback) {
        FloatBallView ballView = FloatBallManager.getInstance().getBall();
        if (ballView == null) {
            VLog.info("悬浮球未创建，不进入广告卷模式");
            return;
        }
        // A count of zero or below blocks entry even when a ball exists; the ball check runs
        // first, so a missing ball is the message logged when both fail.
        if (VAppManager.getAdVolume() <= 0) {
            VLog.info("广告卷数量为0，不进入广告卷模式");
            return;
        }
        ballView.tryShowAdVolume(context, callback);
    }

    public void exitAdVolumeMode() {
        FloatBallView ballView = FloatBallManager.getInstance().getBall();
        if (ballView != null) {
            ballView.exitAdMode();
        }
    }
}
