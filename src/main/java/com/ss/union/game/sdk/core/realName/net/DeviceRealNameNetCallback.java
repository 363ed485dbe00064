/*
 * Network listener for the device verification request sent by RealNameApi.verifyDevice. The
 * untyped overrides cast the request to PostRequest and delegate to the typed handlers. A reply
 * with a data object yields two booleans plus the award info from the current option prefs. A
 * reply without one fails with code 10007. Unlike IdentifyValidateNetCallback, it writes nothing
 * to AccountInfo.
 */
package com.ss.union.game.sdk.core.realName.net;

import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import app.net.api.PostRequest;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;

import app.net.response.NetResponse2;

import org.json.JSONObject;

final class DeviceRealNameNetCallback extends NetListener {
    final LGRealNameCallback callback;

    DeviceRealNameNetCallback(LGRealNameCallback callback) {
        this.callback = callback;
    }

    public void handleNetError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetError(request, response);
        if (callback != null) {
            callback.onFail(response.getCode(), response.getMessage());
        }
    }

    public void handleNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        // A null callback leaves both handlers doing nothing beyond the base listener call.
        if (callback != null) {
            JSONObject jsData = response.data.optJSONObject("data");
            if (jsData != null) {
                // optBoolean returns false for a missing or non-boolean key, so an absent field
                // reads as not validated and not adult.
                boolean has_identify_validated = jsData.optBoolean("has_identify_validated");
                boolean is_adult = jsData.optBoolean("is_adult");

                callback.onSuccess(has_identify_validated, is_adult,
                        RealNameApi.buildAwardInfo());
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
