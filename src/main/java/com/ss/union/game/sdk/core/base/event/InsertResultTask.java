/*
 * Reports to the trace callback whether storing an event succeeded, along with its name and id.
 */
package com.ss.union.game.sdk.core.base.event;

final class InsertResultTask implements Runnable {
	final boolean success;
	final String eventName;
	final long eventId;

	InsertResultTask(boolean success, String eventName, long eventId) {
		this.success = success;
		this.eventName = eventName;
		this.eventId = eventId;
	}

	@Override
	public void run() {
		// The callback is read once into a local, so it cannot turn null between the check and the
		// call.
		PageStater.EventRequestTraceCallback callback = PageStater.traceCallback;
		if (callback != null) {
			callback.onEventInsertResult(success, eventName, eventId);
		}
	}
}
