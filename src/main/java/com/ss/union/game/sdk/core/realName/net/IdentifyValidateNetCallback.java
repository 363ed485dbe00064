/*
 * Network listener for the account identity validation request sent by
 * RealNameApi.validateIdentity. On a reply with a data object, it first writes the validated and
 * adult flags into AccountInfo and then reports them with award info. That update happens even
 * when the callback is null, so account state changes without any listener. Error replies and
 * replies without data go only to the callback.
 */
package com.ss.union.game.sdk.core.realName.net;

import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import app.net.api.PostRequest;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;

import app.net.response.NetResponse2;

import org.json.JSONObject;

final class IdentifyValidateNetCallback extends NetListener {
    final LGRealNameCallback callback;

    IdentifyValidateNetCallback(LGRealNameCallback callback) {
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
        JSONObject jsData = response.data.optJSONObject("data");
        if (jsData != null) {
            // Missing or non-boolean keys read as false, so such a reply is stored as not
            // validated and not adult.
            boolean hasIdentifyValidated = jsData.optBoolean("has_identify_validated");
            boolean is_adult = jsData.optBoolean("is_adult");

            // Written before the callback runs, so any AccountInfo read made from inside the
            // callback already sees the new values.
            AccountInfo.updateIdentifyInfo(hasIdentifyValidated, is_adult);

            if (callback != null) {
                callback.onSuccess(hasIdentifyValidated, is_adult,
                        RealNameApi.buildAwardInfo());
            }
        } else {
            if (callback != null) {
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
