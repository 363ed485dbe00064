/*
 * Groups event records for one insert or upload. getEventsJson puts each record's params into a
 * JSON array in insertion order.
 */
package com.ss.union.game.sdk.core.base.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

final class EventBatch {
	private final List<EventRecord> events = new ArrayList<>();

	EventBatch(EventRecord... records) {
		events.addAll(Arrays.asList(records));
	}

	void add(EventRecord record) {
		events.add(record);
	}

	int size() {
		return events.size();
	}

	List<EventRecord> getEvents() {
		// Returns the live list rather than a copy, so changes made by a caller alter the batch.
		return events;
	}

	JSONArray getEventsJson() {
		JSONArray array = new JSONArray();
		for (EventRecord event : events) {
			array.put(event.getParams());
		}
		return array;
	}
}
