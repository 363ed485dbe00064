/*
 * Bridges OkPostBuilder events for a POST whose result is the okhttp3 Response itself to a
 * NetListener. Success and error responses are converted through the helper's toResponseData
 * rather than toCallbackResponse. Start and end are forwarded with request.self after the
 * superclass handler runs. Progress is not overridden, so the superclass handles it and this
 * listener receives no progress events.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkPostBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;
import okhttp3.Response;

class PostRawCallback extends NetCallback {
    final PostRequestBuilder request;
    /**
     * May be null; each notify method checks it before use.
     */
    final NetListener listener;

    PostRawCallback(PostRequestBuilder request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void notifySuccess(OkPostBuilder request, NetResponse<Response, OkPostBuilder> response) {
        super.onNetSuccess(request, response);
        if (listener != null) {
            // toResponseData wraps the okhttp3 Response together with self for the listener.
            listener.onNetSuccess(this.request.self, this.request.helper.toResponseData(this.request.self, response));
        }
    }

    public void notifyError(OkPostBuilder request, NetResponse<Response, OkPostBuilder> response) {
        super.onNetError(request, response);
        if (listener != null) {
            listener.onNetError(this.request.self, this.request.helper.toResponseData(this.request.self, response));
        }
    }

    public void notifyStart(OkPostBuilder request) {
        super.onNetStart(request);
        if (listener != null) {
            listener.onNetStart(this.request.self);
        }
    }

    public void notifyEnd(OkPostBuilder request) {
        super.onNetEnd(request);
        if (listener != null) {
            listener.onNetEnd(this.request.self);
        }
    }

    /**
     * The cast assumes registration on an OkPostBuilder; any other builder type throws
     * ClassCastException.
     */
    @Override
    public void onNetEnd(NetBuilder builder) {
        notifyEnd((OkPostBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        notifyError((OkPostBuilder) builder, response);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        notifyStart((OkPostBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        notifySuccess((OkPostBuilder) builder, response);
    }

}
