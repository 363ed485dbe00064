/*
 * Listener for the privacy-config POST sent by PrivacyPolicyInit. On success it copies any
 * non-empty protocol URLs and the new-protocol flag into ProtocolConfig. If the user agreed
 * earlier, it then completes the check at once; otherwise it lets PrivacyPolicyInit decide from
 * use_privacy_popup whether to show the dialog. A failed request is treated as needing no popup.
 */
package com.ss.union.game.sdk.core.startup;

import android.text.TextUtils;

import org.json.JSONObject;

import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

import com.ss.union.game.sdk.core.protocol.ProtocolConfig;

class PrivacyConfigCallback extends NetListener {
    final PrivacyPolicyInit owner;

    PrivacyConfigCallback(PrivacyPolicyInit owner) {
        this.owner = owner;
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        handleError((PostRequest) request, (NetResponse2<JSONObject, PostRequest>) response);
    }

    public void handleError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetError(request, response);
        // Passing false skips the dialog, so a network error completes the privacy check without
        // asking the user.
        owner.onPrivacyConfigLoaded(false);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        handleSuccess((PostRequest) request, (NetResponse2<JSONObject, PostRequest>) response);
    }

    public void handleSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        boolean usePrivacyPopup = false;
        // Any exception here is swallowed, including one from a null response body.
        // usePrivacyPopup keeps whatever was set before the exception, so a missing body leaves it
        // false.
        try {
            JSONObject data = response.data.optJSONObject("data");
            if (null != data) {
                // 是否需要展示隐私弹窗
                usePrivacyPopup = data.optBoolean("use_privacy_popup");
                // 用户服务协议url链接
                String userProtocol = data.optString("user_protocol");
                if (!TextUtils.isEmpty(userProtocol)) {
                    ProtocolConfig.setUserProtocolUrl(userProtocol);
                }
                // 隐私协议url链接
                String privacyProtocol = data.optString("privacy_protocol");
                if (!TextUtils.isEmpty(privacyProtocol)) {
                    ProtocolConfig.setPrivacyProtocolUrl(privacyProtocol);
                }
                // 实名协议url链接
                String identifyProtocol = data.optString("identify_protocol");
                if (!TextUtils.isEmpty(identifyProtocol)) {
                    ProtocolConfig.setIdentifyProtocolUrl(identifyProtocol);
                }
                // 是否使用新的协议内容
                ProtocolConfig.setNewPersonalProtect(data.optBoolean("is_new_personal_protect_protocol", false));
            }
        } catch (Throwable ignore) {
        }
        // 判断本地是否已经同意服务条款 如果同意则默认继续进入
        boolean isAgree = owner.isPrivacyAgreed();
        // The URLs are stored before this check, so they are updated even when the dialog is
        // skipped because of an earlier agreement.
        if (isAgree) {
            owner.finishPrivacyCheck();
            return;
        }
        owner.onPrivacyConfigLoaded(usePrivacyPopup);
    }
}
