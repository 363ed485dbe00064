/*
 * Adapts a simple JsonCallback to the NetListener interface, so setCallback can reuse the
 * JSON-object listener path. On error the callback gets only the response code and message. On
 * success it receives only the nested "data" object of the parsed body, and optJSONObject yields
 * null when that key is missing or is not an object.
 */
package app.net.callback;

import org.json.JSONObject;

import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

class JsonObjectListenerAdapter extends NetListener {

    final JsonCallback listener;
    final PostRequestBuilder request;

    JsonObjectListenerAdapter(PostRequestBuilder request, JsonCallback listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public void onNetError(RequestBuilder2 req, NetResponse2 resp) {
        dispatchError((PostRequest) req, resp);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 req, NetResponse2 resp) {
        dispatchSuccess((PostRequest) req, resp);
    }

    public void dispatchError(PostRequest req, NetResponse2<JSONObject, PostRequest> resp) {
        super.onNetError(req, resp);
        if (listener != null) {
            listener.onError(resp.getCode(), resp.getMessage());
        }
    }

    public void dispatchSuccess(PostRequest req, NetResponse2<JSONObject, PostRequest> resp) {
        super.onNetSuccess(req, resp);
        final JSONObject data = resp.data;
        if (listener != null) {
            JSONObject respData = data.optJSONObject("data");
            listener.onSuccess(respData);
        }
    }
}
