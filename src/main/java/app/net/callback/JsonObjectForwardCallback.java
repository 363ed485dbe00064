/*
 * Relays a JSONObject download to a NetListener, forwarding start, end and progress directly like
 * the other download callbacks. Error and success responses instead go to
 * owner.client.dispatchJsonError and dispatchJsonResponse together with the listener, so those two
 * paths have no null check here and leave listener handling to the client.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;

import app.net.api.NetListener;

import org.json.JSONObject;

class JsonObjectForwardCallback extends NetCallback<JSONObject, OkDownloadBuilder> {
    final DownloadRequestImpl owner;
    final NetListener listener;

    JsonObjectForwardCallback(DownloadRequestImpl owner, NetListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onNetStart(OkDownloadBuilder client) {
        super.onNetStart(client);
        if (listener != null) {
            listener.onNetStart(owner.self);
        }
    }

    @Override
    public void onNetEnd(OkDownloadBuilder client) {
        super.onNetEnd(client);
        if (listener != null) {
            listener.onNetEnd(owner.self);
        }
    }

    @Override
    public void onNetError(OkDownloadBuilder client, NetResponse<JSONObject, OkDownloadBuilder> response) {
        super.onNetError(client, response);
        // The listener is passed even when null, and the library response goes along unconverted,
        // unlike the sibling callbacks that call toCallbackResponse first.
        owner.client.dispatchJsonError(owner.self, response, listener);
    }

    @Override
    public void onNetSuccess(OkDownloadBuilder client, NetResponse<JSONObject, OkDownloadBuilder> response) {
        super.onNetSuccess(client, response);
        owner.client.dispatchJsonResponse(owner.self, response, listener);
    }

    @Override
    public void onNetProgress(OkDownloadBuilder client, float currentSize, float totalSize, float smoothSpeed) {
        super.onNetProgress(client, currentSize, totalSize, smoothSpeed);
        if (this.listener != null) {
            listener.onNetProgress(owner.self, currentSize, totalSize, smoothSpeed);
        }
    }
}
