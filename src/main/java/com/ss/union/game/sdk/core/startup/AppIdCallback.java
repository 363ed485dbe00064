/*
 * Listener for the app-ID update GET issued by AppIdInit. A reply whose message field equals
 * "success" has its data string synced into AppIdManager and logged as a get_appid event; any
 * other reply is ignored. A failure is logged as request_appid_error with the request's uuid and
 * the error's stack trace.
 */
package com.ss.union.game.sdk.core.startup;

import android.util.Log;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.api.GetRequest;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

class AppIdCallback extends NetListener {
    final AppIdInit owner;
    /**
     * The uuid sent as the request's uuid parameter, passed with the error event so that event can
     * be matched to the request that carried it.
     */
    final String requestId;

    AppIdCallback(AppIdInit owner, String requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        handleError((GetRequest) request, (NetResponse2<JSONObject, GetRequest>) response);
    }

    /**
     * Neither handler calls finish(), because AppIdInit already finished its task right after
     * setting up the request.
     */
    public void handleError(GetRequest request, NetResponse2<JSONObject, GetRequest> response) {
        super.onNetError(request, response);
        Map<String, Object> extraMap = new HashMap<>();
        extraMap.put("error_mgs", Log.getStackTraceString(response.error));
        PageStater.V1.onEvent("request_appid_error", requestId, null, 0, 0L, "", extraMap);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        handleSuccess((GetRequest) request, (NetResponse2<JSONObject, GetRequest>) response);
    }

    public void handleSuccess(GetRequest request, NetResponse2<JSONObject, GetRequest> response) {
        super.onNetSuccess(request, response);

        // A null response or body is skipped, and the comparison is case-sensitive, so a message
        // of "Success" would not sync.
        if (response != null && response.data != null) {
            String message = response.data.optString("message");
            if ("success".equals(message)) {
                String appId = response.data.optString("data");
                AppIdManager.syncAppId(appId);
                PageStater.V1.onEvent("get_appid", appId);
            }
        }
    }

}
