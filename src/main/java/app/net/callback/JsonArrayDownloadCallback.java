/*
 * Relays events for a download whose body is parsed as a JSONArray to a NetListener, passing
 * owner.self as the request wherever the library supplies an OkDownloadBuilder. Start, end and
 * progress are forwarded unchanged, while error and success responses are first converted by
 * owner.client.toCallbackResponse. Each override calls its superclass method first and does
 * nothing more when the listener is null.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;

import app.net.api.NetListener;

import org.json.JSONArray;

class JsonArrayDownloadCallback extends NetCallback<JSONArray, OkDownloadBuilder> {
    /**
     * Supplies both the request object handed to the listener (self) and the converter (client)
     * used for the two final outcomes.
     */
    final DownloadRequestImpl owner;
    final NetListener listener;

    JsonArrayDownloadCallback(DownloadRequestImpl owner, NetListener listener) {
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
    public void onNetError(OkDownloadBuilder client, NetResponse<JSONArray, OkDownloadBuilder> response) {
        super.onNetError(client, response);
        if (this.listener != null) {
            // The listener receives the converted value rather than the library's NetResponse.
            listener.onNetError(owner.self, owner.client.toCallbackResponse(owner.self, response));
        }
    }

    @Override
    public void onNetSuccess(OkDownloadBuilder client, NetResponse<JSONArray, OkDownloadBuilder> response) {
        super.onNetSuccess(client, response);
        if (this.listener != null) {
            listener.onNetSuccess(owner.self, owner.client.toCallbackResponse(owner.self, response));
        }
    }

    @Override
    public void onNetProgress(OkDownloadBuilder client, float currentSize, float totalSize, float smoothSpeed) {
        super.onNetProgress(client, currentSize, totalSize, smoothSpeed);
        if (this.listener != null) {
            listener.onNetProgress(owner.self, currentSize, totalSize, smoothSpeed);
        }
    }
}
