/*
 * Base for a timed play limit: a subclass runs its checks in startAntiAddiction and calls
 * startCountdown with a budget in seconds, after which CountdownTask ticks on the main-thread
 * handler and calls onTimeUp once the budget is spent while the app is visible. The visible flag
 * starts from AppVisibility and is kept current by the listener the constructor registers.
 */
package com.ss.union.game.sdk.core.antiaddiction.countdown;

import android.os.Handler;
import android.os.Looper;

import com.ss.union.game.sdk.common.util.log.LogUtils;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.AppVisibility;

/**
 * 防沉迷倒计时功能, 同时处理了活动开关的时间流逝
 */
public abstract class AntiAddictionCountdown {

    private static final String TAG = "AntiAddiction";

    private final int intervalMillis = 59 * 1000;

    private Runnable tickTask = new CountdownTask(this);

    /**
     * Main-looper handler, so ticks and onTimeUp run on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    int remainingSeconds;

    boolean visible = AppVisibility.isForeground();

    public AntiAddictionCountdown() {
        ActivityHelper.addAppStateListener(new ActivityVisibilityListener(this));
    }

    private void removeTickTask() {
        handler.removeCallbacks(tickTask);
    }

    public void stopAllCountdown() {
        handler.removeCallbacksAndMessages(null);
        LogUtils.debug("stopAllAntiAddictionCountdown "+this.getClass().getSimpleName());
    }

    protected void startCountdown(int totalSeconds) {
        LogUtils.debug("startAntiAddiction time = " + totalSeconds);
        remainingSeconds = totalSeconds;
        // Cancels a pending tick first, so a restart does not leave two chains decrementing
        // remainingSeconds.
        removeTickTask();
        handler.post(tickTask);
    }

    private void postCountdownTask(Runnable runnable, long delayMap) {
        if (runnable == null) {
            return;
        }
        if (delayMap <= 0) {
            handler.post(runnable);
        } else {
            handler.postDelayed(runnable, delayMap);
        }
    }

    /**
     * 启动防沉迷检查并建立倒计时
     */
    public abstract void startAntiAddiction();

    /**
     * 时间到触发
     */
    protected abstract void onTimeUp();
}
