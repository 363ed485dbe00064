/*
 * Times each task of an init chain and logs the results. Timings are recorded in the shared
 * TimingRecorder under the task's string form: a task's real, ignored and total time are logged
 * when it ends, and the SDK-wide totals when the chain finishes.
 */
package com.ss.union.game.sdk.core.base.init.listener;

import com.ss.union.game.sdk.common.util.Task;
import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.common.util.TimingRecorder;
import com.ss.union.game.sdk.common.util.log.LogUtil;

public class InitTimingLogger extends TaskChain.Listener {
    @Override
    public void onTaskStart(Task task) {
        // The key is task.toString(), so onTaskEnd must produce the same string to find this
        // entry, and tasks in one chain need distinct names.
        TimingRecorder.getInstance().startTask(task.toString());
    }

    @Override
    public void onTaskEnd(Task task) {
        TimingRecorder.getInstance().end(task.toString());
        long totalTime = TimingRecorder.getInstance().getTotalTime(task.toString());
        long ignoreTime = TimingRecorder.getInstance().getIgnoredTime(task.toString());
        long realTime = TimingRecorder.getInstance().getRealTime(task.toString());
        LogUtil.log("LG_Init（初始化模块）", task + "模块初始化完成---realTime:" + formatDuration(realTime) + "---ignoreTime=" + formatDuration(ignoreTime) + "---totalTime=" + formatDuration(totalTime));
    }

    @Override
    public void onFinish() {
        // These are the recorder's overall totals, not one task's, together with the SDK init time
        // it tracks separately.
        long totalTime = TimingRecorder.getInstance().getTotalTime();
        long ignoreTime = TimingRecorder.getInstance().getIgnoredTime();
        LogUtil.log("LG_Init（初始化模块）", "初始化完成---SDK真正初始化时间:" + formatDuration(TimingRecorder.getInstance().getSdkInitTime()) + "---ignoreTime=" + formatDuration(ignoreTime) + "---totalTime=" + formatDuration(totalTime));
    }

    /**
     * Under a second prints whole milliseconds, under a minute fractional seconds, otherwise
     * fractional minutes: 999 gives 999ms, 59999 gives 59.999s since 59999/1000 is 59, and 90000
     * gives 1.5m.
     */
    private static String formatDuration(long time) {
        if (time < 1000L) {
            return time + "ms（毫秒）";
        }

        if (time / 1000 < 60) {
            return time / 1000f + "s（秒）";
        }

        return time / 60000f + "m (分钟)";
    }
}
