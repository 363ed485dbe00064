/*
 * Singleton that posts single events at once instead of caching them. onEvent builds a flat JSON
 * object, wraps it in an EventRecord and a one-event EventBatch, adds the shared header, and posts
 * it. SendLogResponseHandler turns the response into SendLogCallback calls. handle always returns
 * -1, so PeriodicUploadTask keeps rescheduling when this is the configured strategy.
 */
package com.ss.union.game.sdk.core.base.event;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.net.callback.HttpClient;
import app.net.api.PostRequest;

public class NoneDidUploadStrategy implements INetUploadStrategy {

	public interface SendLogCallback {
		void onFailure();

		void onSuccess();
	}

	private static NoneDidUploadStrategy INSTANCE;

	static {
		INSTANCE = new NoneDidUploadStrategy();
	}

	@Override
	public int handle() {
		return -1;
	}

	/**
	 * order becomes both the record's event name and event_type_value, and eventType becomes
	 * event_value. The public onEvent passes its eventType in the order slot.
	 */
	private void sendEvent(String label, String order, String eventType, int logType,
			long duration, String logId, Map<String, Object> params, SendLogCallback callback) {
		// An empty label returns without calling the callback at all.
		if (TextUtils.isEmpty(label)) {
			return;
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("value", duration);
			if (!TextUtils.isEmpty(order)) {
				jsonObject.put("event_type_value", order);
			}
			// A zero logType and empty strings are left out of the JSON.
			if (logType != 0) {
				jsonObject.put("error_code", logType);
			}
			if (!TextUtils.isEmpty(logId)) {
				jsonObject.put("logid", logId);
			}
			if (!TextUtils.isEmpty(eventType)) {
				jsonObject.put("event_value", eventType);
			}
			if (!TextUtils.isEmpty(label)) {
				jsonObject.put("label", label);
			}
			if (params != null && !params.isEmpty()) {
				Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry<String, Object> entry = iterator.next();
					String key = entry.getKey();
					Object value = entry.getValue();

					// Entries with an empty key or a null value are skipped.
					if (TextUtils.isEmpty(key) || value == null) {
						continue;
					}

					jsonObject.put(key, value);
				}
			}
		} catch (Throwable ignored) {

		}
		JSONObject json = jsonObject;

		EventRecord eventRecord = new EventRecord(order, json);
		postJson(new EventBatch(eventRecord), callback);
	}

	public static NoneDidUploadStrategy getInstance() {
		return INSTANCE;
	}

	public void onEvent(String label, String order) {
		onEvent(label, order, null);
	}

	public void onEvent(String label, String eventType, SendLogCallback callback) {
		sendEvent(label, eventType, null, 0, 0L, null, null, callback);
	}

	private void postJson(EventBatch eventBatch, final SendLogCallback callback) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("magic_tag", "ss_app_log");
			// The result of init is not checked; the header is whatever getJSONObject returns
			// afterwards.
			if (!EventJSONHeaders.getInstance().isInitSuccess()) {
				EventJSONHeaders.getInstance().init();
			}
			jsonObject.put("header", EventJSONHeaders.getInstance().getJSONObject());
			jsonObject.put("event", eventBatch.getEventsJson());

			// The timestamp goes into the query string because this request sets no timestamp
			// parameter.
			final String url = INetUploadStrategy.APP_EVENT_LOG_URL + "?timestamp=" + System.currentTimeMillis();

			postRequest(url, jsonObject.toString(), callback);
		} catch (Throwable e) {
			// Errors while building the body are reported as a failure when a callback is given.
			if (callback != null) {
				callback.onFailure();
			}
		}
	}

	private void postRequest(String url, String postBody, SendLogCallback callback) {
		PostRequest request = HttpClient
				.newPostRequest(url)
				.setCommonParamEnabled(true)
				.header("Content-Encoding", "gzip")
				.header("Content-Type", "application/json; charset=utf-8")
				.setCacheEnabled(false)
				.setGzip(true)
				.setJsonBody(postBody);
		// The response is judged by SendLogResponseHandler.
		request.setJsonListener(new SendLogResponseHandler(this, callback));
	}
}
