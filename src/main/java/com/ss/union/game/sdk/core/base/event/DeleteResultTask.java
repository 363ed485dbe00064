/*
 * Tells the trace callback whether deleting a stored event succeeded.
 */
package com.ss.union.game.sdk.core.base.event;

final class DeleteResultTask implements Runnable {
	final boolean success;
	final String eventName;
	final long eventId;

	DeleteResultTask(boolean success, String eventName, long eventId) {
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
			callback.onEventDeleteResult(success, eventName, eventId);
		}
	}
}
