/*
 * Passes an upload outcome and its event ids to the registered PageStater trace callback. It does
 * nothing when no callback is registered.
 */
package com.ss.union.game.sdk.core.base.event;

import java.util.List;

final class LogRequestResultTask implements Runnable {

	final boolean success;
	final List eventIds;

	LogRequestResultTask(boolean success, List eventIds) {
		this.success = success;
		this.eventIds = eventIds;
	}

	@Override
	public void run() {
		PageStater.EventRequestTraceCallback callback = PageStater.traceCallback;
		if (callback != null) {
			callback.onLogRequestResult(success, eventIds);
		}
	}
}
