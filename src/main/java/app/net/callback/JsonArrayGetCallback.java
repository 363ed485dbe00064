/*
 * Bridges OkGetBuilder events for a JSON-array GET to a NetListener typed on GetRequest. Each
 * overridden onNet method casts the builder to OkGetBuilder and calls the matching notify method.
 * That method first runs the NetCallback superclass handler and then, if a listener was given,
 * reports the event with request.self in place of the builder. Success and error responses are
 * converted by the request's helper with toCallbackResponse before the listener sees them.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONArray;

class JsonArrayGetCallback extends NetCallback {
    final GetRequestImpl request;
    /**
     * May be null; every notify method checks it, so with no listener only the superclass handlers
     * run.
     */
    final NetListener listener;

    JsonArrayGetCallback(GetRequestImpl request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void notifySuccess(OkGetBuilder messager, NetResponse<JSONArray, OkGetBuilder> response) {
        // The superclass handler runs first, so its handling of the event happens before the
        // listener is told.
        super.onNetSuccess(messager, response);
        if (listener != null) {
            listener.onNetSuccess(this.request.self, this.request.helper.toCallbackResponse(this.request.self, response));
        }
    }

    public void notifyError(OkGetBuilder messager, NetResponse<JSONArray, OkGetBuilder> response) {
        super.onNetError(messager, response);
        if (listener != null) {
            listener.onNetError(this.request.self, this.request.helper.toCallbackResponse(this.request.self, response));
        }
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

    /**
     * The cast assumes this adapter is registered only on an OkGetBuilder, as
     * GetRequestImpl.setJsonArrayListener does; any other builder type throws ClassCastException
     * here.
     */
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
