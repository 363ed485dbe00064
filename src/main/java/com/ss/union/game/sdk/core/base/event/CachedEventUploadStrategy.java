/*
 * Uploads events cached in the event database. handle checks the network and the shared JSON
 * header, then reads up to 1000 stored events, passing lastEventId as the cursor, and raises
 * lastEventId to the largest id it read. It splits that read into chunks of 200, wraps each chunk
 * with the header, and posts it through sendBatch. The response reaches a
 * ThreadedNetListener-wrapped callback, and handleSendResult deletes the chunk's rows with the
 * success flag and reports each deletion through PageStater. Return codes are -200 for no network,
 * -199 for a header that cannot be initialized, -201 for nothing to send, and 0 once the chunks
 * are dispatched.
 */
package com.ss.union.game.sdk.core.base.event;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.callback.HttpClient;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import com.ss.union.game.sdk.common.util.NetworkUtils;

class CachedEventUploadStrategy implements INetUploadStrategy {

	/**
	 * Largest event id read so far; it is passed to queryEvents on every pass. It is volatile
	 * because callbacks may run on other threads.
	 */
	private volatile long lastEventId = 0;

	@Override
	public int handle() {
		// 网络是否可用
		if (!NetworkUtils.isNetworkAvailable()) {
			return -200;
		}

		// Short-circuit means init is only attempted when the header is not already initialized. A
		// failed init ends the pass before the database is touched.
		if (!EventJSONHeaders.getInstance().isInitSuccess() && !EventJSONHeaders.getInstance().init()) {
			EventLogger.log("eventJSONHeaders初始化失败：", null);
			return -199;
		}

		// At most 1000 rows per pass, so a larger backlog needs several passes.
		EventBatch eventBatch = EventDatabase.getInstance().queryEvents(1000, lastEventId);
		if (eventBatch.size() <= 0) {
			EventLogger.log("历史事件为0，不上传，直接返回");
			// PeriodicUploadTask treats -201 as the signal to stop rescheduling itself.
			return -201;
		}

		// The cursor advances before any request is made, so it does not depend on whether the
		// upload succeeds.
		updateLastEventId(eventBatch);

		EventLogger.log("发送事件数： " + eventBatch.size());

		final List<List<EventRecord>> batches = splitIntoBatches(eventBatch);
		for (List<EventRecord> eventRecords : batches) {
			final JSONArray events = toJsonArray(eventRecords);
			uploadBatch(events, eventRecords);
		}

		return 0;
	}

	/**
	 * 将事件队列分割为多个批次
	 *
	 * @param eventBatch 源事件队列
	 * @return 分割结果
	 */
	private List<List<EventRecord>> splitIntoBatches(EventBatch eventBatch) {
		final List<EventRecord> queue = eventBatch.getEvents();
		final List<List<EventRecord>> result = new ArrayList<>();

		// Chunks of 200 as subList views of the same list, e.g. 450 events give ranges [0,200),
		// [200,400) and [400,450).
		for (int i = 0; i < queue.size(); i += 200) {
			final List<EventRecord> batch = queue.subList(i, Math.min(200 + i, queue.size()));
			result.add(batch);
		}

		return result;
	}

	private long[] collectEventIds(EventBatch eventBatch) {
		final List<EventRecord> queue = eventBatch.getEvents();
		final long[] eventIds = new long[queue.size()];
		for (int i = 0; i < queue.size(); i++) {
			eventIds[i] = queue.get(i).getEventId();
		}
		return eventIds;
	}

	private void updateLastEventId(EventBatch eventBatch) {
		if (eventBatch == null) {
			return;
		}
		List<EventRecord> list = eventBatch.getEvents();
		for (int i = 0; i < list.size(); i++) {
			// Null entries are skipped, and the cursor only ever moves upward.
			if (list.get(i) != null && list.get(i).getEventId() > lastEventId) {
				lastEventId = list.get(i).getEventId();
			}
		}
	}

	/**
	 * 将事件记录队列转换为ID数组
	 *
	 * @param eventRecords 事件记录队列
	 * @return ID数组
	 */
	private long[] toEventIds(List<EventRecord> eventRecords) {
		// A null list yields an empty id array rather than throwing.
		if (eventRecords == null) {
			return new long[0];
		}
		long[] result = new long[eventRecords.size()];
		for (int i = 0; i < eventRecords.size(); i++) {
			result[i] = eventRecords.get(i).getEventId();
		}
		return result;
	}

	/**
	 * 将事件队列转换为JSONArray
	 *
	 * @param queue 事件队列
	 * @return JSONArray
	 */
	public JSONArray toJsonArray(List<EventRecord> queue) {
		final JSONArray array = new JSONArray();
		for (EventRecord event : queue) {
			array.put(event.getParams());
		}
		return array;
	}

	/**
	 * 上传一个批次的事件
	 *
	 * @param events       JSONArray格式的事件队列
	 * @param eventRecords 原始事件队列
	 */
	private void uploadBatch(JSONArray events, List<EventRecord> eventRecords) {
		// An empty chunk sends no request and so never reaches handleSendResult.
		if (events == null || events.length() == 0) {
			return;
		}

		try {
			JSONObject postBody = new JSONObject();
			postBody.put("magic_tag", "ss_app_log");
			postBody.put("header", EventJSONHeaders.getInstance().getJSONObject());
			postBody.put("event", events);
			String eventStr = postBody.toString();

			// Each chunk starts at attempt 0; building the body or request can throw, which is
			// only logged here.
			sendBatch(INetUploadStrategy.APP_EVENT_LOG_URL, eventStr, 0, eventRecords);
		} catch (Exception e) {
			EventLogger.log("执行日志请求异常：", e);
		}
	}


	/**
	 * 删除已处理的事件
	 *
	 * @param eventRecords 事件队列
	 * @param success      是否上传成功，成功为true
	 */
	void handleSendResult(List<EventRecord> eventRecords, boolean success) {
		EventLogger.log("准备删除事件,上传成功=" + success);

		long[] eventIds = toEventIds(eventRecords);
		// The success flag is forwarded to the database, which decides how success and failure
		// rows are treated. A positive count is read as the deletion having worked.
		int deleteCount = EventDatabase.getInstance().deleteEvents(eventIds, success);
		if (deleteCount > 0) {
			EventLogger.log("删除事件成功: " + deleteCount + "行");
		} else {
			EventLogger.log("删除事件失败");
		}

		StringBuilder deletedEventsLog = new StringBuilder("\n");
		for (EventRecord eventRecord : eventRecords) {
			deletedEventsLog.append(eventRecord.getEventName()).append("\n");

			// Each event in the chunk is reported individually, with -1 as its id.
			PageStater.notifyDeleteResult(deleteCount > 0, eventRecord.getEventName(), -1);
		}
	}

	/**
	 * 上报一个批次的事件
	 *
	 * @param url          上报地址
	 * @param events       JSONArray格式的事件队列的字符串
	 * @param attempts     已经重试的次数
	 * @param eventRecords 原始事件队列
	 */
	final void sendBatch(String url, String events, int attempts, List<EventRecord> eventRecords) {
		// Attempts 0 and 1 send a request; from 2 on, no request is made and the chunk is handled
		// as a failed upload.
		if (attempts > 1) {
			handleSendResult(eventRecords, false);
			return;
		}

		PostRequest request = HttpClient
				.newPostRequest(url)
				.setCommonParamEnabled(true)
				.header("Content-Type", "application/json;charset=utf-8")
				.setParam("timestamp", String.valueOf(System.currentTimeMillis()))
				.setCacheEnabled(false)
				.setGzip(true)
				.setJsonBody(events);
		// The callback keeps url, body, attempt count and records so the same chunk can be sent
		// again through sendBatch.
		request.setJsonListener(wrapWithCallback(new EventSendCallback(this, url, events, attempts, eventRecords)));
	}

	private NetListener<JSONObject, PostRequest> wrapWithCallback(
			NetListener<JSONObject, PostRequest> listener) {
		return new ThreadedNetListener(this, listener);
	}
}
