/*
 * Network listener for the device real-name check request. The untyped onNetError and onNetSuccess
 * overrides cast the request to PostRequest and delegate to the typed handlers. Those handlers run
 * the base listener first and then notify the callback. A successful reply that carries a data
 * object is parsed into CheckDeviceRealNameInfo; a reply without one becomes failure code 10007.
 */
package com.ss.union.game.sdk.core.realName.net;

import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;

import app.net.api.PostRequest;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;

import app.net.response.NetResponse2;

import org.json.JSONObject;

final class CheckDeviceNetCallback extends NetListener {
    final CheckDeviceRealNameCallback callback;

    CheckDeviceNetCallback(CheckDeviceRealNameCallback callback) {
        this.callback = callback;
    }

    public void handleNetError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        // The base handler runs before the callback is told, on both the error and the success
        // path.
        super.onNetError(request, response);
        if (callback != null) {
            callback.onFail(response.getCode(), response.getMessage());
        }
    }

    public void handleNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        // With a null callback the reply is not parsed at all.
        if (callback != null) {
            JSONObject jsData = response.data.optJSONObject("data");
            // A reply without a data object counts as a failure even though the request itself
            // succeeded.
            if (jsData != null) {
                CheckDeviceRealNameInfo info = new CheckDeviceRealNameInfo();
                info.parse(jsData);
                callback.onSuccess(info);
            } else {
                callback.onFail(10007, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5(100017)");
            }
        }
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        handleNetError((PostRequest) request, response);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        handleNetSuccess((PostRequest) request, response);
    }
}
