package com.ss.union.game.sdk.core.base.event;

/**
 * Stores events and drives the periodic upload; runs on the tea thread.
 */
final class EventDispatcher {
	static final Runnable periodicTask = new PeriodicUploadTask();
	static volatile boolean uploadEnabled;

	static void scheduleUpload(long delaySeconds) {
		// Set before scheduling, so insertEvent does not queue a second loop.
		uploadEnabled = true;
		// The delay is given in seconds, e.g. 5 becomes 5000 ms.
		TeaSafeThread.getInst().ensureTeaThreadLiteDelay(periodicTask, delaySeconds * 1000L);
	}

	static void insertEvent(EventRecord record) {
		EventDatabase.getInstance().insertEvents(new EventBatch(record));
		// The loop stops once the database is empty; a new event starts it again.
		if (!uploadEnabled) {
			scheduleUpload(5L);
		}
	}

	static void flushEvents() {
		PageStater.getUploadStrategy().handle();
	}
}
