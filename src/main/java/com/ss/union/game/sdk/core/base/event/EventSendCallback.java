/*
 * Handles the network result of one batch upload and reports back to the owning upload strategy.
 * An IOException, or a reply without the expected magic_tag and message, resends the same list
 * with the retry count raised by one; any other error or a confirmed reply goes to
 * handleSendResult with false or true. The raw onNetError and onNetSuccess overrides cast their
 * arguments and route into the typed handlers.
 */
package com.ss.union.game.sdk.core.base.event;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

/**
 * 发送结果处理
 */
class EventSendCallback extends NetListener {

    final CachedEventUploadStrategy owner;
    final String appKey;
    final String logUrl;
    final int currentRetry;
    final List<EventRecord> eventList;

    EventSendCallback(CachedEventUploadStrategy owner,
                      String appKey, String logUrl,
                      int currentRetry, List<EventRecord> eventList) {
        this.owner = owner;
        this.appKey = appKey;
        this.logUrl = logUrl;
        this.currentRetry = currentRetry;
        this.eventList = eventList;
    }

    public void onSendFailed(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        // Calls the superclass method, not this class's override, so there is no loop back into
        // onSendFailed.
        super.onNetError(request, response);
        EventLogger.log("发送日志失败: code=" + response.getCode() + ",message=" + response.getMessage(), response.error);

        // IO异常时重试发送
        if (response.error instanceof IOException) {
            owner.sendBatch(appKey, logUrl, currentRetry + 1, eventList);
        } else {
            owner.handleSendResult(eventList, false);
        }
    }

    public void onSendSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);

        JSONObject jsonObject = response.data;
        // Both fields must match exactly; a missing body counts as a failed reply and the list is
        // sent again.
        boolean isSuccess = jsonObject != null
                && "ss_app_log".equals(jsonObject.optString("magic_tag"))
                && "success".equals(jsonObject.optString("message"));
        if (isSuccess) {
            EventLogger.log("发送日志成功");
            owner.handleSendResult(eventList, true);
        } else {
            EventLogger.log("发送日志失败：" + (response.data == null ? "empty" : response.data.toString()));
            owner.sendBatch(appKey, logUrl, currentRetry + 1, eventList);
        }
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        // Unchecked cast: a request that is not a PostRequest throws ClassCastException here.
        onSendFailed((PostRequest) request, (NetResponse2<JSONObject, PostRequest>) response);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        onSendSuccess((PostRequest) request, (NetResponse2<JSONObject, PostRequest>) response);
    }
}
