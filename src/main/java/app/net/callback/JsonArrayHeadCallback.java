/*
 * Bridges the library's callback for a JSON-array HEAD request to the app's NetListener. Each
 * library hook casts the generic builder to OkHeadBuilder and calls the matching notify method.
 * That method first runs the NetCallback superclass behaviour, then, if a listener exists, reports
 * the event with the request's self reference in place of the library builder. Success and error
 * responses are converted by the request's adapter, so the listener receives NetResponse2 values.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkHeadBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONArray;

class JsonArrayHeadCallback extends NetCallback {

    final HeadRequestImpl wrapper;
    /**
     * May be null; events then still reach the superclass, but no listener is called.
     */
    final NetListener listener;

    JsonArrayHeadCallback(HeadRequestImpl wrapper, NetListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    public void notifyStart(OkHeadBuilder builder) {
        super.onNetStart(builder);
        if (listener != null) {
            listener.onNetStart(wrapper.self);
        }
    }

    public void notifyEnd(OkHeadBuilder builder) {
        super.onNetEnd(builder);
        if (listener != null) {
            listener.onNetEnd(wrapper.self);
        }
    }

    @Override
    public void onNetEnd(NetBuilder builder) {
        // The cast expects an OkHeadBuilder, the builder type that HeadRequestImpl registers this
        // callback on.
        notifyEnd((OkHeadBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse netResponse) {
        notifyError((OkHeadBuilder) builder, netResponse);
    }

    @Override
    public void onNetProgress(NetBuilder builder, float currentLength, float totalLength, float progress) {
        notifyProgress((OkHeadBuilder) builder, currentLength, totalLength, progress);
    }

    @Override
    public void onNetStart(NetBuilder builder) {
        notifyStart((OkHeadBuilder) builder);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response) {
        notifySuccess((OkHeadBuilder) builder, response);
    }

    public void notifyError(OkHeadBuilder builder, NetResponse<JSONArray, OkHeadBuilder> netResponse) {
        super.onNetError(builder, netResponse);
        if (listener != null) {
            // Error responses are converted just like successes, so the listener reads the code
            // and message from a NetResponse2.
            listener.onNetError(wrapper.self, wrapper.adapter.toCallbackResponse(wrapper.self, netResponse));
        }
    }

    public void notifySuccess(OkHeadBuilder builder, NetResponse<JSONArray, OkHeadBuilder> netResponse) {
        super.onNetSuccess(builder, netResponse);
        if (listener != null) {
            listener.onNetSuccess(wrapper.self, wrapper.adapter.toCallbackResponse(wrapper.self, netResponse));
        }
    }

    public void notifyProgress(OkHeadBuilder builder, float currentLength, float totalLength, float progress) {
        super.onNetProgress(builder, currentLength, totalLength, progress);
        if (listener != null) {
            // Progress figures pass through unchanged; they need no conversion.
            listener.onNetProgress(wrapper.self, currentLength, totalLength, progress);
        }
    }
}
