/*
 * Bridges OkGetBuilder events for a JSON-object GET to a NetListener typed on GetRequest. Each
 * overridden onNet method casts the builder to OkGetBuilder and calls the matching notify method.
 * That method runs the NetCallback superclass handler first and then, if a listener was given,
 * reports the event with request.self instead of the builder. Success and error responses are
 * wrapped by the request's helper through toCallbackResponse; GetRequestImpl.setJsonListener is
 * the method that registers this adapter.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONObject;

class JsonObjectGetCallback extends NetCallback {
    final GetRequestImpl request;
    /**
     * May be null; every notify method checks it before calling it.
     */
    final NetListener listener;

    JsonObjectGetCallback(GetRequestImpl request, NetListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void notifySuccess(OkGetBuilder request, NetResponse<JSONObject, OkGetBuilder> response) {
        super.onNetSuccess(request, response);
        if (listener != null) {
            // toCallbackResponse receives self and the builder's NetResponse, so the listener sees
            // a NetResponse2 keyed on the GetRequest rather than on the builder.
            listener.onNetSuccess(this.request.self, this.request.helper.toCallbackResponse(this.request.self, response));
        }
    }

    public void notifyError(OkGetBuilder request, NetResponse<JSONObject, OkGetBuilder> response) {
        super.onNetError(request, response);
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
     * The cast assumes registration on an OkGetBuilder; any other builder type throws
     * ClassCastException.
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
