/*
 * When run, stores an event whose params come from a string map.
 */
package com.ss.union.game.sdk.core.base.event;

import java.util.Map;

import org.json.JSONObject;

final class MapEventTask implements Runnable {
	final String name;
	final Map<String, String> map;
	final long timestamp;

	MapEventTask(String name, Map<String, String> map, long timestamp) {
		this.name = name;
		this.map = map;
		this.timestamp = timestamp;
	}

	@Override
	public void run() {
		// A null map passes null params on, unlike BundleEventTask, which passes an empty object.
		new EventInsertTask(name, map != null ? new JSONObject(map) : null, timestamp).run();
	}
}
