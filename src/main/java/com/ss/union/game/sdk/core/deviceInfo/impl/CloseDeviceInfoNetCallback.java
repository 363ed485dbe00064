/*
 * Turns the reply to the device-info close request into logoff stats, a change to stored state and
 * a call to the caller's callback. DeviceInfoServiceImpl creates one instance per request. The two
 * overrides cast the raw request to PostRequest and pass it to the typed handlers, which run the
 * base listener logic first.
 */
package com.ss.union.game.sdk.core.deviceinfo.impl;

import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.deviceInfo.callback.ICloseDeviceInfoCallback;
import com.ss.union.game.sdk.core.logoff.stat.LogoffStats;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;

import app.net.api.RequestBuilder2;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.response.NetResponse2;

import org.json.JSONObject;

class CloseDeviceInfoNetCallback extends NetListener {
    CloseDeviceInfoNetCallback(DeviceInfoServiceImpl service, ICloseDeviceInfoCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public void handleNetError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        // Calls the base onNetError directly rather than this class's override, so it does not
        // loop back into handleNetError.
        super.onNetError(request, response);

        LogoffStats.reportLogoffFail();
        IFailCallback failCallback = callback;
        if (failCallback != null) {
            failCallback.onFail(response.getCode(), response.getMessage());
        }
    }

    public void handleNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        LogoffStats.reportLogoffSuccess();

        // The device flags are cleared even when callback is null; only the notification below
        // depends on the callback.
        RealNameStorage.clearDeviceFlags();

        if (callback != null) {
            String message = response.data.optString("message");
            callback.onSuccess(message);
        }
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        // The cast throws ClassCastException for any builder that is not a PostRequest;
        // DeviceInfoServiceImpl attaches this listener only to POST requests.
        handleNetError((PostRequest) request, response);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        handleNetSuccess((PostRequest) request, response);
    }

    final DeviceInfoServiceImpl service;
    final ICloseDeviceInfoCallback callback;
}
