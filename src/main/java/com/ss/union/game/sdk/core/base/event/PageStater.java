/*
 * Static entry point of the event pipeline. init sets the upload strategy, initializes storage,
 * installs a lifecycle listener on the TeaSafeThread worker, and schedules the first upload. Each
 * onEvent overload records the time on the caller's thread and queues a task on that worker. The
 * notify methods carry storage and upload results back to traceCallback on the main thread. V1
 * builds a flat label/value JSON for the older call style.
 */
package com.ss.union.game.sdk.core.base.event;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PageStater {

	/**
	 * 10 days in milliseconds: 10 * 24 * 60 * 60 * 1000 = 864,000,000.
	 */
	static final long expireMillis = 10 * 24 * 60 * 60 * 1000L;

	/**
	 * 事件处理的回调接口
	 */
	public interface EventRequestTraceCallback {

		/**
		 * 日志请求的响应结果
		 *
		 * @param isSucceed 上传情况，成功为true，失败为false
		 * @param eventIds  请求的事件对列
		 */
		void onLogRequestResult(boolean isSucceed, List<Long> eventIds);

		/**
		 * 日志删除结果
		 *
		 * @param isSucceed 是否删除成功
		 * @param eventName 事件名称
		 * @param eventId   事件编号
		 */
		void onEventDeleteResult(boolean isSucceed, String eventName, long eventId);

		/**
		 * 日志入库结果
		 *
		 * @param isSucceed 是否入库成功
		 * @param eventName 事件名称
		 * @param eventId   事件编号
		 */
		void onEventInsertResult(boolean isSucceed, String eventName, long eventId);


		/**
		 * 日志过期删除
		 *
		 * @param eventIds 过期的事件编号
		 */
		void onEventExpired(List<Long> eventIds);

		/**
		 * 事件队列被丢弃
		 *
		 * @param length 队列长度
		 */
		void onEventDiscard(int length);
	}

	/**
	 * Stays the cached strategy until init replaces it with the config's strategy.
	 */
	private static INetUploadStrategy uploadStrategy = new CachedEventUploadStrategy();
	/**
	 * volatile so worker and main threads see the latest registration; null disables all trace
	 * callbacks.
	 */
	static volatile EventRequestTraceCallback traceCallback;

	private static Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * 立即上传缓存的事件
	 */
	public static void eagerFlush() {
		TeaSafeThread.getInst().ensureTeaThreadLite(new FlushEventsTask());
	}

	/**
	 * 初始化
	 *
	 * @param app    上下文
	 * @param config 初始化参数
	 */
	public static void init(Context app, InitConfig config) {
		// A null config falls back to a default InitConfig, whose strategy then replaces the
		// current one.
		if (config == null) {
			config = new InitConfig();
		}

		uploadStrategy = config.uploadStrategy;

		EventInitializer.init(app);

		TeaSafeThread.getInst().install(new AppLifecycleListener());

		EventDispatcher.scheduleUpload(5L);
	}

	public static void onEvent(String s, Map<String, String> map) {
		final Map<String, String> dup = map;
		// The time is taken here, so the event is dated at the call and not when the worker runs.
		final long ts = System.currentTimeMillis();
		TeaSafeThread.getInst().ensureTeaThreadLite(new MapEventTask(s, dup, ts));
	}

	public static void registerLogRequestCallback(EventRequestTraceCallback callback) {
		traceCallback = callback;
	}

	/**
	 * Copies the top-level keys into a new object so later top-level changes on either side stay
	 * apart; nested values are shared. The original is returned if copying throws.
	 */
	private static JSONObject copyJsonObject(JSONObject original) {
		if (original == null) {
			return null;
		}
		final List<String> keys = new LinkedList<>();
		final Iterator<String> it = original.keys();
		if (it == null) {
			return null;
		}
		while ((it.hasNext())) {
			keys.add(it.next());
		}
		try {
			return new JSONObject(original, keys.toArray(new String[0]));
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return original;
	}

	private static void postEventJson(String order, JSONObject jsonObject) {
		long oldV3 = System.currentTimeMillis();
		TeaSafeThread.getInst().ensureTeaThreadLite(new JsonEventTask(jsonObject, oldV3, order));
	}

	public static void onEvent(String string, JSONObject jsonObject) {
		long currentTimeMillis;
		JSONObject jsonObject2;
		String string2 = string;
		jsonObject2 = jsonObject;
		currentTimeMillis = System.currentTimeMillis();

		final String s = string2;
		// The copy is made on the caller's thread before queuing, so EventRecord removing the
		// reserved key never touches the caller's object.
		final JSONObject jsonObject1 = copyJsonObject(jsonObject2);
		final long timestamp = currentTimeMillis;
		TeaSafeThread.getInst().ensureTeaThreadLite(new EventInsertTask(s, jsonObject1, timestamp));
	}

	static void notifyDeleteResult(boolean ok, String eventName, long eventId) {
		runOnMainThread(new DeleteResultTask(ok, eventName, eventId));
	}

	public static void onEvent(String str, Bundle bundle) {
		final Bundle bundle2 = bundle;
		final String str2 = str;
		final long currentTimeMillis = System.currentTimeMillis();
		TeaSafeThread.getInst().ensureTeaThreadLite(new BundleEventTask(str2, bundle2, currentTimeMillis));
	}

	static INetUploadStrategy getUploadStrategy() {
		return uploadStrategy;
	}

	static void notifyLogRequestResult(boolean ok, List<Long> eventIds) {
		runOnMainThread(new LogRequestResultTask(ok, eventIds));
	}

	static void notifyInsertResult(boolean succeed, String eventName, long eventId) {
		runOnMainThread(new InsertResultTask(succeed, eventName, eventId));
	}

	private static void runOnMainThread(Runnable runnable) {
		if (runnable == null) {
			return;
		}

		// Runs inline when already on the main thread and posts to the main handler otherwise, so
		// callbacks always run on the main thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}


	/**
	 * Older event API that takes label, type, value and error fields and queues them as one JSON
	 * event.
	 */
	public static class V1 {

		public static void onEvent(String label, String eventType) {
			onEvent(label, eventType, null, 0, 0L, "", null);
		}

		public static void onEvent(String label, String eventType, String eventValue) {
			onEvent(label, eventType, eventValue, 0, 0L, "", null);
		}

		public static void onEvent(String label, String eventType, String eventValue, int errorCode) {
			onEvent(label, eventType, eventValue, errorCode, 0L, "", null);
		}

		public static void onEvent(String label, String eventType, String eventValue, int errorCode, long value) {
			onEvent(label, eventType, eventValue, errorCode, value, "", null);
		}

		public static void onEvent(String label, String eventType, String eventValue, int errorCode, long value, String logId) {
			onEvent(label, eventType, eventValue, errorCode, value, logId, null);
		}

		public static void onEvent(String label, String eventType, String eventValue, int errorCode, long value, String logId, Map<String, Object> map) {
			// The label is required; without it nothing is queued.
			if (TextUtils.isEmpty(label)) {
				return;
			}
			JSONObject json = new JSONObject();
			try {
				// value is always present and defaults to 0, while the optional strings and a zero
				// errorCode are omitted.
				json.put("value", value);
				if (!TextUtils.isEmpty(eventType)) {
					json.put("event_type_value", eventType);
				}
				if (errorCode != 0) {
					json.put("error_code", errorCode);
				}
				if (!TextUtils.isEmpty(logId)) {
					json.put("logid", logId);
				}
				if (!TextUtils.isEmpty(eventValue)) {
					json.put("event_value", eventValue);
				}
				if (!TextUtils.isEmpty(label)) {
					json.put("label", label);
				}
				if (map != null && !map.isEmpty()) {
					for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
						String key = stringObjectEntry.getKey();
						Object value2 = stringObjectEntry.getValue();

						//舍弃key和value是空的event
						if (TextUtils.isEmpty(key) || value2 == null) {
							continue;
						}

						json.put(key, value2);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				EventLogger.logError("onEvent fail", e);
			}

			// eventType is passed as the order argument to the queued JSON task.
			postEventJson(eventType, json);
		}
	}
}
