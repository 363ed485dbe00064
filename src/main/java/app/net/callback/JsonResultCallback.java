/*
 * Adapts OkGetBuilder events for a JSON-object GET to a NetListener, as registered by
 * GetRequestImpl.setJsonObjectListener. Success and error are handed whole to the request helper's
 * dispatchJsonResponse and dispatchJsonError together with the listener, so the helper decides
 * what the listener receives. Start, end and progress events are reported to the listener directly
 * with request.self. Every overridden onNet method casts the builder to OkGetBuilder and delegates
 * to the matching notify method, which runs the superclass handler first.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONObject;

class JsonResultCallback extends NetCallback {
    final GetRequestImpl request;
    final NetListener listener;

    JsonResultCallback(GetRequestImpl request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void notifySuccess(OkGetBuilder request, NetResponse<JSONObject, OkGetBuilder> response) {
        super.onNetSuccess(request, response);
        // No null check here: the listener goes to dispatchJsonResponse as given, unlike in the
        // start, end and progress paths below.
        this.request.helper.dispatchJsonResponse(this.request.self, response, listener);
    }

    public void notifyError(OkGetBuilder request, NetResponse<JSONObject, OkGetBuilder> response) {
        super.onNetError(request, response);
        // Errors likewise go to the helper with the listener unchecked.
        this.request.helper.dispatchJsonError(this.request.self, response, listener);
    }

    public void notifyStart(OkGetBuilder request) {
        super.onNetStart(request);
        if (listener != null) {
            listener.onNetStart(this.request.self);
        }
    }

    public void notifyEnd(OkGetBuilder request) {
        super.onNetEnd(request);
        if (listener != null) {
            listener.onNetEnd(this.request.self);
        }
    }

    public void notifyProgress(OkGetBuilder request, float progressIndex, float progressCount, float speed) {
        super.onNetProgress(request, progressIndex, progressCount, speed);
        if (listener != null) {
            listener.onNetProgress(this.request.self, progressIndex, progressCount, speed);
        }
    }

    @Override
    public void onNetEnd(NetBuilder builder) {
        notifyEnd((OkGetBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response) {
        notifyError((OkGetBuilder) builder, response);
    }

    @Override
    public void onNetProgress(NetBuilder builder, float progressIndex, float progressCount, float speed) {
        notifyProgress((OkGetBuilder) builder, progressIndex, progressCount, speed);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        notifyStart((OkGetBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        notifySuccess((OkGetBuilder) builder, response);
    }

}
