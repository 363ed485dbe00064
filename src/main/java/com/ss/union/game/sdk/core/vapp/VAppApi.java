/*
 * Builds POST requests for binding a device or account and for querying tool and user data, then
 * turns each JSON reply into callback calls. Every request carries game_account_type (DEVICE or
 * ACCOUNT) and the app id. Device calls add device_id, and account calls add game_open_id and
 * game_login_token. wrapCallback is the shared bridge: it reads code and message, parses the data
 * object through the callback's parseResponse and routes to onSuccess or onFailure. ErrorCodes
 * groups two server codes callers can test for.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.vapp.userinfo.ToolResult;
import com.ss.union.game.sdk.core.vapp.userinfo.UserInfoResponse;
import com.ss.union.game.sdk.core.vapp.userinfo.VUserInfo;

import app.net.callback.HttpClient;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.response.NetResponse2;

import org.json.JSONObject;

public class VAppApi {
    /**
     * 绑定设备
     *
     * @param bindToken         绑定用户信息的token
     */
    public static void bindDevice(String bindToken, String bindDeviceId, String deviceToken,
                                  final ResultCallback<UserInfoResponse> callback) {
        final PostRequest request = (PostRequest) HttpClient.newPostRequest(ApiUrls.BIND_URL)
                .putParam("bind_token", bindToken)
                .putParam("game_account_type", "DEVICE")
                .putParam("game_app_id", AppIdManager.lgAppID())
                .putParam("device_id", bindDeviceId)
                .putParam("", deviceToken);

        // The callback is reached only through wrapCallback, which skips it when null, so a null
        // callback simply ignores the reply.
        request.setJsonListener(wrapCallback(callback));
    }

    /**
     * 绑定账号
     *
     * @param bindToken         绑定用户信息的token
     * @param gameOpenId        账号id
     * @param gameLoginToken    账号token
     */
    public static void bindAccount(String bindToken, String gameOpenId, String gameLoginToken,
                                   final ResultCallback<UserInfoResponse> callback) {
        // Same endpoint as bindDevice; the account type swaps device_id for game_open_id and
        // game_login_token.
        final PostRequest request = (PostRequest) HttpClient.newPostRequest(ApiUrls.BIND_URL)
                .putParam("bind_token", bindToken)
                .putParam("game_account_type", "ACCOUNT")
                .putParam("game_app_id", AppIdManager.lgAppID())
                .putParam("game_open_id", gameOpenId)
                .putParam("game_login_token", gameLoginToken);

        request.setJsonListener(wrapCallback(callback));
    }

    /**
     * 查询设备工具
     */
    public static void queryDeviceTool(String deviceId, String deviceToken, String toolId, final ResultCallback<ToolResult> callback) {
        // Shares TOOL_URL with queryAccountTool, and the reply is parsed into a ToolResult
        // carrying status and count.
        final PostRequest request = (PostRequest) HttpClient.newPostRequest(ApiUrls.TOOL_URL)
                .putParam("game_account_type", "DEVICE")
                .putParam("game_app_id", AppIdManager.lgAppID())
                .putParam("device_id", deviceId)
                .putParam("", deviceToken)
                .putParam("tool_id", toolId);

        request.setJsonListener(wrapCallback(callback));
    }

    /**
     * 查询账号工具
     */
    public static void queryAccountTool(String gameOpenId, String gameLoginToken, String toolId, final ResultCallback<ToolResult> callback) {
        // VAppManager.requestConsumeVToolWithId calls this for logged-in players, with toolId 1
        // when it is reached through requestConsumeVTool.
        final PostRequest request = (PostRequest) HttpClient.newPostRequest(ApiUrls.TOOL_URL)
                .putParam("game_account_type", "ACCOUNT")
                .putParam("game_app_id", AppIdManager.lgAppID())
                .putParam("game_open_id", gameOpenId)
                .putParam("game_login_token", gameLoginToken)
                .putParam("tool_id", toolId);    // 工具id，默认为:1

        request.setJsonListener(wrapCallback(callback));
    }

    /**
     * 查询设备的用户信息
     */
    public static void queryDeviceVUser(String deviceId, String deviceToken, final ResultCallback<VUserInfo> callback) {
        // VAppManager.requestDeviceVUser calls this with a DeviceVUserCallback.
        final PostRequest request = (PostRequest) HttpClient.newPostRequest(ApiUrls.V_USER_URL)
                .putParam("game_account_type", "DEVICE")
                .putParam("game_app_id", AppIdManager.lgAppID())
                .putParam("device_id", deviceId)
                .putParam("", deviceToken);
        request.setJsonListener(wrapCallback(callback));
    }

    /**
     * 查询账号的用户信息
     */
    public static void queryAccountVUser(String gameOpenId, String gameLoginToken, final ResultCallback<VUserInfo> callback) {
        // Called from VAppManager.refreshAccountVUserInfo only after it has checked that openId
        // and token are non-empty.
        final PostRequest request = (PostRequest) HttpClient.newPostRequest(ApiUrls.V_USER_URL)
                .putParam("game_account_type", "ACCOUNT")
                .putParam("game_app_id", AppIdManager.lgAppID())
                .putParam("game_open_id", gameOpenId)
                .putParam("game_login_token", gameLoginToken);
        request.setJsonListener(wrapCallback(callback));
    }

    /**
     * Adapts a ResultCallback to the network listener and expects code, message and data at the
     * top level of the reply JSON.
     */
    public static <T> NetListener<JSONObject, PostRequest> wrapCallback(final ResultCallback<T> callback) {
        return new NetListener<JSONObject, PostRequest>() {
            @Override
            public void onNetSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
                super.onNetSuccess(request, response);
                if (null != callback) {
                    // optInt does not throw, so a reply without code reads as 0 and is treated as
                    // success.
                    int code = response.data.optInt("code");
                    String message = response.data.optString("message");
                    if (code == 0) {
                        /**
                         * 请求成功
                         */
                        JSONObject data = response.data.optJSONObject("data");
                        // A success code without a data object is reported as failure 10007 with
                        // no data, so onSuccess only ever gets a value parsed from a present data
                        // object.
                        if (null != data) {
                            // If parseResponse throws, neither onSuccess nor onFailure is called.
                            T t = callback.parseResponse(data);
                            callback.onSuccess(t);
                        } else {
                            callback.onFailure(10007, "", null);
                        }
                    } else {
                        /**
                         * 请求失败
                         */
                        JSONObject data = response.data.optJSONObject("data");
                        // The server's code, message and optional data pass straight through. For
                        // example, a reply with code 60001 reaches onFailure as 60001, which
                        // ErrorCodes.isCodeOne recognizes.
                        callback.onFailure(code, message, data);
                    }
                }
            }

            @Override
            public void onNetError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
                super.onNetError(request, response);
                if (null != callback) {
                    // Transport errors carry the network layer's own code and message and never
                    // include data.
                    callback.onFailure(response.getCode(), response.getMessage(), null);
                }
            }
        };
    }

    /**
     * Supplies parseResponse via UserInfoResponse.fromJson, so subclasses implement only onSuccess
     * and onFailure.
     */
    public abstract static class Callback extends ResultCallback<UserInfoResponse> {
        @Override
        public UserInfoResponse parseResponse(JSONObject jsonObject) {
            return UserInfoResponse.fromJson(jsonObject);
        }
    }

    /**
     * Two server codes that arrive through onFailure; isVAppCode is true for either.
     */
    public static class ErrorCodes {
        private static int VAPP_CODE_ONE = 60001;
        private static int VAPP_CODE_TWO = 60002;

        public static boolean isVAppCode(int code) {
            return isCodeTwo(code) || isCodeOne(code);
        }

        public static boolean isCodeTwo(int code) {
            return code == VAPP_CODE_TWO;
        }

        public static boolean isCodeOne(int code) {
            return code == VAPP_CODE_ONE;
        }
    }
}
