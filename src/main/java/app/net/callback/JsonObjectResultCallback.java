/*
 * Serves the JSON-object listener path that setJsonObjectListener and setCallback register.
 * Library hooks cast the builder to OkHeadBuilder and call the notify methods, which always run
 * the superclass step first. Start, end and progress events go to the listener with the request's
 * self reference, and only when the listener is not null. Success and error hand the raw library
 * response and the listener, unchecked, to the adapter.
 */
package app.net.callback;

import app.net.api.NetListener;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkHeadBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONObject;

/**
 * Like JsonObjectHeadCallback, except that success and error go through the adapter's dispatch
 * methods rather than straight to the listener.
 */
class JsonObjectResultCallback extends NetCallback {

    final HeadRequestImpl wrapper;
    /**
     * May be null; start, end and progress check it here, while the dispatch calls receive it as
     * is.
     */
    final NetListener listener;

    JsonObjectResultCallback(HeadRequestImpl wrapper, NetListener listener) {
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
        // The cast expects an OkHeadBuilder, the builder type on which HeadRequestImpl registers
        // this callback.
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
    public void onNetSuccess(NetBuilder builder, NetResponse netResponse) {
        notifySuccess((OkHeadBuilder) builder, netResponse);
    }

    // Result dispatch is delegated to the client.
    public void notifyError(OkHeadBuilder builder, NetResponse<JSONObject, OkHeadBuilder> netResponse) {
        super.onNetError(builder, netResponse);
        // There is no null check on the listener here, unlike the other events, so handling a
        // missing listener is left to dispatchJsonError.
        wrapper.adapter.dispatchJsonError(wrapper.self, netResponse, listener);
    }

    public void notifySuccess(OkHeadBuilder builder, NetResponse<JSONObject, OkHeadBuilder> netResponse) {
        super.onNetSuccess(builder, netResponse);
        // The response stays in its library form; conversion, if any, takes place inside
        // dispatchJsonResponse.
        wrapper.adapter.dispatchJsonResponse(wrapper.self, netResponse, listener);
    }

    public void notifyProgress(OkHeadBuilder builder, float currentLength, float totalLength, float progress) {
        super.onNetProgress(builder, currentLength, totalLength, progress);
        if (listener != null) {
            // Progress figures are forwarded unchanged, without going through the adapter.
            listener.onNetProgress(wrapper.self, currentLength, totalLength, progress);
        }
    }
}
