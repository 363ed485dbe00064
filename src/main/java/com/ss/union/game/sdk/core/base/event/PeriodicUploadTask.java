/*
 * Runs one upload pass through the current strategy and reschedules itself 60 seconds later. When
 * the strategy returns -201 (nothing to upload), it clears EventDispatcher.uploadEnabled and
 * stops.
 */
package com.ss.union.game.sdk.core.base.event;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.AppUtils;

/**
 * 定时上报事件的任务
 */

final class PeriodicUploadTask implements Runnable {

	@Override
	public void run() {
		EventLogger.log("定时上报事件开始>>>>>");

		// The remaining event count is logged only in debug builds.
		final boolean debug = AppUtils.isDebugMode(AppContext.getContext());
		if (debug) {
			EventLogger.log("剩余事件数量: " + EventDatabase.getInstance().queryEventCount());
		}

		int handleResult = PageStater.getUploadStrategy().handle();

		if (handleResult != -201) {
			// 60s后再次执行
			TeaSafeThread.getInst().ensureTeaThreadLiteDelay(EventDispatcher.periodicTask, 60 * 1000L);
		} else {
			EventDispatcher.uploadEnabled = false;
		}
	}
}
