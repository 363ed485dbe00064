/*
 * Turns the config response into a ResultCallback<String> result. The NetListener overrides at the
 * bottom cast the request and response and forward them to the typed handlers. On success it
 * parses GameSDKOption and stores it with OptionPrefs.apply before checking the age-tips text.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.init.bean.GameSDKOption;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs;

import app.net.callback2.ResultCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.api.PostRequest;
import app.net.response.NetResponse2;

import org.json.JSONObject;

final class ConfigRequestHandler extends NetListener {
    final ResultCallback<String> callback;

    ConfigRequestHandler(ResultCallback<String> callback) {
        this.callback = callback;
    }

    public void handleNetError(PostRequest postRequest, NetResponse2<JSONObject, PostRequest> error) {
        // Calls the base NetListener's onNetError through super, not this class's override, so
        // control does not loop back here.
        super.onNetError(postRequest, error);
        callback.onError(error.getCode(), error.getMessage());
    }

    public void handleNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> success) {
        GameSDKOption option = GameSDKOption.parse(success.data);
        // Options are stored even when the text checked below turns out empty.
        OptionPrefs.apply(option);
        // Empty text becomes error -202, the same code AgeTipsHttp uses.
        if (TextUtils.isEmpty(option.ageTips.ageTips)) {
            callback.onError(-202, "系统错误，请稍后再试");
        } else {
            callback.onSuccess(option.ageTips.ageTips);
        }
    }

    // Forwards the base listener callbacks to the typed handlers.
    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        handleNetError((PostRequest) request, response);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        handleNetSuccess((PostRequest) request, response);
    }

}
