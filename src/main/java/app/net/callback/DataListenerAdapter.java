package app.net.callback;

import app.net.api.HeadRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

import org.json.JSONObject;

/**
 * Narrows a JSONObject listener to a JsonCallback that sees only an error code and message, or the
 * "data" object.
 */
class DataListenerAdapter extends NetListener {

    final HeadRequestImpl wrapper;
    final JsonCallback dataListener;

    DataListenerAdapter(HeadRequestImpl wrapper, JsonCallback dataListener) {
        this.wrapper = wrapper;
        this.dataListener = dataListener;
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 netResponse) {
        // The cast assumes the request is a HeadRequest; any other type throws ClassCastException.
        notifyError((HeadRequest) request, netResponse);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 netResponse) {
        notifySuccess((HeadRequest) request, netResponse);
    }

    public void notifyError(HeadRequest request, NetResponse2<JSONObject, HeadRequest> netResponse) {
        super.onNetError(request, netResponse);
        if (dataListener != null) {
            // Only the code and message reach the callback; the error body and the request are
            // dropped.
            dataListener.onError(netResponse.getCode(), netResponse.getMessage());
        }
    }

    // Only the "data" object of the response body is passed on.
    public void notifySuccess(HeadRequest request, NetResponse2<JSONObject, HeadRequest> netResponse) {
        super.onNetSuccess(request, netResponse);
        JSONObject jsonObject = netResponse.data;
        if (dataListener != null) {
            // optJSONObject returns null when "data" is absent or not an object, so onSuccess may
            // get null. A null body also gives null.
            JSONObject dataObject = jsonObject == null ? null : jsonObject.optJSONObject("data");
            dataListener.onSuccess(dataObject);
        }
    }
}
