/*
 * Turns NetListener results for a JSON-object request into JsonCallback calls. On success it
 * passes only the object's data member, which optJSONObject returns as null when that member is
 * missing or not an object; on error it passes the response code and message. Both paths run the
 * NetListener superclass handler first.
 */
package app.net.callback;

import app.net.api.GetRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

import org.json.JSONObject;

class JsonDataCallback extends NetListener {

    final GetRequestImpl request;
    /**
     * When null, only the superclass handlers run and the response body is not forwarded.
     */
    final JsonCallback dataListener;

    JsonDataCallback(GetRequestImpl request, JsonCallback dataListener) {
        this.request = request;
        this.dataListener = dataListener;
    }

    public void notifySuccess(GetRequest messager, NetResponse2<JSONObject, GetRequest> response) {
        super.onNetSuccess(messager, response);
        JSONObject json = response.data;
        if (dataListener != null) {
            JSONObject dataJson = json.optJSONObject("data");
            dataListener.onSuccess(dataJson);
        }
    }

    public void notifyError(GetRequest messager, NetResponse2<JSONObject, GetRequest> response) {
        super.onNetError(messager, response);
        if (dataListener != null) {
            dataListener.onError(response.getCode(), response.getMessage());
        }
    }

    @Override
    public void onNetError(RequestBuilder2 builder, NetResponse2 response) {
        notifyError((GetRequest) builder, response);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 builder, NetResponse2 response) {
        notifySuccess((GetRequest) builder, response);
    }

}
