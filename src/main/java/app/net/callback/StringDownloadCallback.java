/*
 * Forwards events for a download whose body arrives as a String to a NetListener, passing
 * owner.self as the request in place of the OkDownloadBuilder. Error and success go through
 * owner.client.toCallbackResponse first, while start, end and progress are relayed as they are.
 * Every override calls its superclass method before the null-listener check, so the base behaviour
 * runs whether or not a listener was given.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;

import app.net.api.NetListener;

class StringDownloadCallback extends NetCallback<String, OkDownloadBuilder> {
    final DownloadRequestImpl owner;
    /**
     * May be null; each method checks it, so a callback without a listener runs only the
     * superclass handling.
     */
    final NetListener listener;

    StringDownloadCallback(DownloadRequestImpl owner, NetListener listener) {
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
    public void onNetError(OkDownloadBuilder client, NetResponse<String, OkDownloadBuilder> response) {
        super.onNetError(client, response);
        if (this.listener != null) {
            listener.onNetError(owner.self, owner.client.toCallbackResponse(owner.self, response));
        }
    }

    @Override
    public void onNetSuccess(OkDownloadBuilder client, NetResponse<String, OkDownloadBuilder> response) {
        super.onNetSuccess(client, response);
        if (this.listener != null) {
            // Uses the same conversion as the error path, so the listener gets one response type
            // for both outcomes.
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
