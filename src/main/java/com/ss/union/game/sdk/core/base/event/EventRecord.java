/*
 * Holds one event, either built from live parameters or rebuilt from a stored row. The live
 * constructor takes the event time from the reserved timestamp key when present, then builds the
 * upload JSON: name, formatted datetime, the caller's keys, and then the common fields. The
 * protected constructor parses stored JSON text as it is.
 */
package com.ss.union.game.sdk.core.base.event;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.TimeFormatter;

/**
 * 事件记录对象
 */
class EventRecord {

	private final String eventName;
	private final JSONObject params;
	private final long eventId;
	private final long timestamp;

	public EventRecord(String eventName, JSONObject params) {
		this.eventName = eventName;
		// Live records carry id -1; only the protected constructor sets a real id.
		this.eventId = -1;

		long timestamp = System.currentTimeMillis();
		// e.g. params holding reserved_field_time_stamp=1700000000000 make that the event time
		// instead of the current clock. If reading it throws, the current time is kept.
		if (params != null && params.has("reserved_field_time_stamp")) {
			try {
				timestamp = params.getLong("reserved_field_time_stamp");
			} catch (Throwable throwable) {
				EventLogger.logError("获取事件时间戳失败", throwable);
			}
			// The key is removed from the caller's object so buildEventJson does not copy it into
			// the upload JSON.
			params.remove("reserved_field_time_stamp");
		}
		this.timestamp = timestamp;
		this.params = buildEventJson(eventName, params);
	}

	/**
	 * 构建事件对象，格式如下
	 * eventTypeValue字段记录事件名称
	 * params 记录用户添加的对应参数
	 * {
	 * event_type_value: cv_handle,
	 * ****
	 * }
	 *
	 * @param name      事件名称
	 * @param params    用户指定参数
	 * @return 构建后的事件对象
	 */
	private JSONObject buildEventJson(String name, JSONObject params) {
		final String timestamp = TimeFormatter.format(this.timestamp, "yyyy-MM-dd HH:mm:ss");
		JSONObject event = new JSONObject();
		try {
			if (!TextUtils.isEmpty(name)) {
				event.put("event_type_value", name);
			}

			event.put("datetime", timestamp);

			// Caller keys are copied after event_type_value and datetime, so a caller key with
			// either name overwrites it.
			if (params != null) {
				Iterator<String> it = params.keys();
				while (it.hasNext()) {
					String tmpKey = it.next();
					event.put(tmpKey, params.get(tmpKey));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Runs last, so category, tag and nt always replace caller values of the same name.
		addCommonFields(event);

		return event;
	}

	public String getEventName() {
		return eventName;
	}

	public String getJsonString() {
		return params.toString();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public long getEventId() {
		return eventId;
	}

	/**
	 * @param eventId   事件id
	 * @param timestamp 时间戳
	 * @param eventName 事件名称
	 * @param json      事件内容json对象格式
	 */
	protected EventRecord(long eventId, long timestamp, String eventName, String json) {
		this.eventId = eventId;
		this.timestamp = timestamp;
		this.eventName = eventName;
		if (TextUtils.isEmpty(json)) {
			this.params = new JSONObject();
		} else {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
			} catch (JSONException e) {
				e.printStackTrace();
				jsonObject = new JSONObject();
			}
			this.params = jsonObject;
		}
	}

	/**
	 * 添加通用字段
	 * category=umeng
	 * tag=Light_GAME
	 * nt=网络类型
	 * label、value 为空时填入默认值
	 */
	private void addCommonFields(JSONObject param) {
		try {
			param.put("category", "umeng");
			param.put("tag", "Light_GAME");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			NetworkUtils.NetworkInfo netWorkInfo = NetworkUtils.getNetworkInfo();
			if (netWorkInfo != null) {
				// Any error while reading the network type is ignored, and nt is then left out.
				param.put("nt", netWorkInfo.getType());
			}
		} catch (Exception e) {
		}

		// optString gives an empty string for a missing key, so both a missing and an empty label
		// get the default.
		String label = param.optString("label");
		if (TextUtils.isEmpty(label)) {
			try {
				param.put("label", "lg_sdk_label");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// Integer.MIN_VALUE is the sentinel for a missing or non-numeric value, which becomes 0. A
		// value stored as exactly Integer.MIN_VALUE is also replaced.
		int value = param.optInt("value", Integer.MIN_VALUE);
		if (value == Integer.MIN_VALUE) {
			try {
				param.put("value", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public JSONObject getParams() {
		return params;
	}
}
