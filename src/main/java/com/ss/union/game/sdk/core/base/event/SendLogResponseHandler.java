/*
 * Success needs a response body whose magic_tag is ss_app_log and whose message is success; a null
 * body, any other values or a network error all give onFailure. A null callback is allowed, and
 * then nothing is notified.
 */
package com.ss.union.game.sdk.core.base.event;

import org.json.JSONObject;

import app.net.api.RequestBuilder2;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.response.NetResponse2;

/**
 * Maps the network result to SendLogCallback. NetListener is used raw, so the overrides cast to
 * PostRequest.
 */
class SendLogResponseHandler extends NetListener {
	final NoneDidUploadStrategy strategy;
	final NoneDidUploadStrategy.SendLogCallback callback;

	SendLogResponseHandler(NoneDidUploadStrategy strategy, NoneDidUploadStrategy.SendLogCallback callback) {
		this.strategy = strategy;
		this.callback = callback;
	}

	public void handleError(PostRequest request, NetResponse2<JSONObject, PostRequest> result) {
		// The base listener is called first in both paths, before the callback.
		super.onNetError(request, result);
		if (callback != null) {
			callback.onFailure();
		}
	}

	public void handleSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> result) {
		super.onNetSuccess(request, result);
		JSONObject jsonObject = result.data;

		// e.g. {"magic_tag":"ss_app_log","message":"success"} counts as success, while the same
		// body with message "fail" counts as failure.
		boolean success = jsonObject != null
				&& "ss_app_log".equals(jsonObject.optString("magic_tag"))
				&& "success".equals(jsonObject.optString("message"));

		if (success) {
			if (callback != null) {
				callback.onSuccess();
			}
		} else {
			if (callback != null) {
				callback.onFailure();
			}
		}
	}

	@Override
	public void onNetError(RequestBuilder2 request, NetResponse2 response) {
		// Requests handled here are built as PostRequest by NoneDidUploadStrategy, which is what
		// this cast relies on.
		this.handleError((PostRequest) request, response);
	}

	@Override
	public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
		this.handleSuccess((PostRequest) request, response);
	}
}
