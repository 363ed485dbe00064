/*
 * Narrows NetListener events for a JSON-object request down to a JsonCallback, turning an error
 * into its code and message and a success into the response's "data" object.
 */
package app.net.callback;

import app.net.api.DownloadRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.response.NetResponse2;

import org.json.JSONObject;

class JsonDataListenerAdapter extends NetListener<JSONObject, DownloadRequest> {
    final DownloadRequestImpl owner;
    final JsonCallback listener;

    JsonDataListenerAdapter(DownloadRequestImpl owner, JsonCallback listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onNetError(DownloadRequest client, NetResponse2<JSONObject, DownloadRequest> response) {
        super.onNetError(client, response);
        if (this.listener != null) {
            // Only code and message reach the callback; the rest of the error response is dropped.
            listener.onError(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onNetSuccess(DownloadRequest client, NetResponse2<JSONObject, DownloadRequest> response) {
        super.onNetSuccess(client, response);
        JSONObject json = response.data;
        if (this.listener != null) {
            // 只把响应中的 "data" 字段交给回调
            JSONObject data = json.optJSONObject("data");
            listener.onSuccess(data);
        }
    }
}
