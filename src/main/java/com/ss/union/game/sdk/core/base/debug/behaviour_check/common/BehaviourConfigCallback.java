package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import app.net.api.GetRequest;
import app.net.api.NetListener;
import shared.union.sdk.common.base.lib.net.http.client.request.NetRequest;
import shared.union.sdk.common.base.lib.net.http.client.response.NetResponse;

import org.json.JSONObject;

final class BehaviourConfigCallback extends NetListener {
    public void handleResponse(GetRequest request, NetResponse<JSONObject, GetRequest> response) {
        super.onNetSuccess(request, response);
        JSONObject jsonObject = response.data.optJSONObject("data");
        if (jsonObject != null) {
            BehaviourCheckConfig.saveRegularConfig(jsonObject.toString());
        }
    }

    @Override
    public void onNetSuccess(NetRequest request, NetResponse response) {
        handleResponse((GetRequest) request, response);
    }
}
