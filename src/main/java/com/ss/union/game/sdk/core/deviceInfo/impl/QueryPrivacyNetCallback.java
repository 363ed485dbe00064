/*
 * Carries the reply of the privacy-info query back to the caller as a JSON string. The raw
 * overrides cast the request to PostRequest and pass it to typed handlers, which run the base
 * listener logic before notifying the caller. Unlike the close-request listener, it records no
 * stats and changes no stored state.
 */
package com.ss.union.game.sdk.core.deviceinfo.impl;

import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.deviceInfo.callback.IQueryDevicePrivacyInfoCallback;
import com.ss.union.game.sdk.core.deviceInfo.common.AppInfoHelper;

import app.net.api.RequestBuilder2;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.response.NetResponse2;

import org.json.JSONObject;

class QueryPrivacyNetCallback extends NetListener {
    QueryPrivacyNetCallback(DeviceInfoServiceImpl service, IQueryDevicePrivacyInfoCallback callback) {
        this.service = service;
        this.callback = callback;
    }


    public void handleNetError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        // Calls the base implementation directly, so the call does not re-enter this class's
        // override.
        super.onNetError(request, response);

        IFailCallback failCallback = callback;
        if (failCallback != null) {
            failCallback.onFail(response.getCode(), response.getMessage());
        }
    }

    public void handleNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        if (callback != null) {
            // Only the nested data object is forwarded, after it passes through
            // AppInfoHelper.insertAppInfoToJsonObject; the object that method returns is what gets
            // serialised. optJSONObject gives null when the key is missing or is not an object.
            JSONObject data = response.data.optJSONObject("data");
            data = AppInfoHelper.insertAppInfoToJsonObject(data);
            callback.onQuerySuccess(data.toString());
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

    final DeviceInfoServiceImpl service;
    final IQueryDevicePrivacyInfoCallback callback;
}
