/*
 * Logs event messages under one tag. log writes through LogUtil.log with the stack trace appended
 * to the text, while error and logError print at error level with the throwable passed separately.
 */
package com.ss.union.game.sdk.core.base.event;

import android.util.Log;

import com.ss.union.game.sdk.common.util.log.LogUtil;

final class EventLogger {
	private static final String TAG = "Core_event";

	static void log(String msg) {
		LogUtil.log(TAG, msg);
	}

	static void log(String msg, Throwable throwable) {
		LogUtil.log(TAG, msg + " " + Log.getStackTraceString(throwable));
	}

	static void logError(String msg, Throwable throwable) {
		error(msg, throwable);
	}

	static void error(String msg, Throwable throwable) {
		LogUtil.println(Log.ERROR, TAG, msg, throwable);
	}
}
