/*
 * Runnable that turns a named event, its parameters and its capture time into an EventRecord and
 * hands it to EventDispatcher.insertEvent. Events with an empty name are dropped.
 */
package com.ss.union.game.sdk.core.base.event;

import com.ss.union.game.sdk.common.util.StringUtils;

import org.json.JSONObject;

final class EventInsertTask implements Runnable {
	final String name;
	final JSONObject params;
	final long timestamp;

	EventInsertTask(String name, JSONObject params, long timestamp) {
		this.name = name;
		this.params = params;
		this.timestamp = timestamp;
	}

	@Override
	public void run() {
		if (StringUtils.isEmpty(name)) {
			return;
		}

		// A null parameter object is replaced by an empty one so the capture time can still be
		// attached.
		final JSONObject params = this.params != null ? this.params : new JSONObject();
		JSONObject extValue = new JSONObject();
		try {
			extValue.put("event_value", params.toString());
			// Stored under the reserved key so the EventRecord constructor can read it as the
			// event time and then remove it.
			params.put("reserved_field_time_stamp", timestamp);
		} catch (Exception exception) {
			EventLogger.log("事件参数解析失败", exception);
		}
		EventDispatcher.insertEvent(new EventRecord(name, params));
	}
}
