/*
 * When run, stores an already built JSON event inline.
 */
package com.ss.union.game.sdk.core.base.event;

import org.json.JSONObject;

final class JsonEventTask implements Runnable {
	final JSONObject json;
	final long timestamp;
	final String order;

	JsonEventTask(JSONObject json, long timestamp, String order) {
		this.json = json;
		this.timestamp = timestamp;
		this.order = order;
	}

	@Override
	public void run() {
		// The order field goes where the other tasks pass the event name.
		new EventInsertTask(order, json, timestamp).run();
	}
}
