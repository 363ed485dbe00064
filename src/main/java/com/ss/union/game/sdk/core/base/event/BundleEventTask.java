/*
 * When run, turns a Bundle into JSON params and stores the event inline.
 */
package com.ss.union.game.sdk.core.base.event;

import android.os.Bundle;

import org.json.JSONObject;

final class BundleEventTask implements Runnable {
	final String name;
	final Bundle bundle;
	final long timestamp;

	BundleEventTask(String name, Bundle bundle, long timestamp) {
		this.name = name;
		this.bundle = bundle;
		this.timestamp = timestamp;
	}

	@Override
	public void run() {
		JSONObject params = new JSONObject();
		try {
			if (bundle != null) {
				for (String key : bundle.keySet()) {
					// Each value is converted by JSONObject.wrap. If a put throws, the params
					// built so far are kept and the event is still stored; a null bundle gives
					// empty params.
					params.put(key, JSONObject.wrap(bundle.get(key)));
				}
			}
		} catch (Exception e) {
			EventLogger.log("事件参数解析失败", e);
		}
		new EventInsertTask(name, params, timestamp).run();
	}
}
