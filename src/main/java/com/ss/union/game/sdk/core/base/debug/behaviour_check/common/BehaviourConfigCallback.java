/*
 * Receives the daily config fetch response and saves its data object as a string for the next
 * config read. A response without a data object leaves the saved config untouched.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import app.net.api.GetRequest;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

import org.json.JSONObject;

final class BehaviourConfigCallback extends NetListener {
    public void handleResponse(GetRequest request, NetResponse2<JSONObject, GetRequest> response) {
        super.onNetSuccess(request, response);
        JSONObject jsonObject = response.data.optJSONObject("data");
        if (jsonObject != null) {
            BehaviourCheckConfig.saveRegularConfig(jsonObject.toString());
        }
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        // The cast relies on this listener being attached only to GET requests, as it is in the
        // config fetch.
        handleResponse((GetRequest) request, response);
    }
}
