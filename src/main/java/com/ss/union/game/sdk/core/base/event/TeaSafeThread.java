/*
 * Owns one HandlerThread, started when the class loads, that runs event work posted either at once
 * or after a delay.
 */
package com.ss.union.game.sdk.core.base.event;

import android.app.Application;
import android.os.Handler;
import android.os.HandlerThread;

import com.ss.union.game.sdk.common.util.AppContext;

/**
 * The one background thread that stores and uploads events.
 */
final class TeaSafeThread {
	private static final TeaSafeThread INST = new TeaSafeThread();

	private final Handler handler;

	private TeaSafeThread() {
		HandlerThread thread = new HandlerThread("lg_tea_thread");
		thread.start();
		handler = new Handler(thread.getLooper());
	}

	static TeaSafeThread getInst() {
		return INST;
	}

	void ensureTeaThreadLite(Runnable runnable) {
		handler.post(runnable);
	}

	void ensureTeaThreadLiteDelay(Runnable runnable, long delayMillis) {
		// Drops any pending post of the same runnable first, so repeated calls reschedule instead
		// of stacking. Calls with 5000 and then 1000 run it once, 1000 ms after the second call.
		handler.removeCallbacks(runnable);
		handler.postDelayed(runnable, delayMillis);
	}

	void install(Application.ActivityLifecycleCallbacks callbacks) {
		AppContext.getApplication().registerActivityLifecycleCallbacks(callbacks);
	}
}
