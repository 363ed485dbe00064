/*
 * Bridges library NetCallback events for a JSON-object request to a NetListener. It is installed
 * by TraceRequestImpl.setJsonObjectListener and, through DataCallbackAdapter, by setCallback.
 * Start, end and progress are forwarded like in the other trace callbacks, with wrapper.self in
 * place of the library builder. Success and error are not converted here but handed to the
 * parser's dispatchJsonResponse and dispatchJsonError, together with the raw library response and
 * the listener.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONObject;

import app.net.api.NetListener;

class JsonDispatchCallback extends NetCallback {

    final TraceRequestImpl wrapper;
    /**
     * Can be null; start, end and progress skip it, but success and error still pass it on to the
     * parser.
     */
    final NetListener callback;

    JsonDispatchCallback(TraceRequestImpl wrapper, NetListener callback)
    {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void onNetStart(NetBuilder builder)
    {
        notifyStart((OkTraceBuilder) builder);
    }

    @Override
    public void onNetEnd(NetBuilder builder)
    {
        notifyEnd((OkTraceBuilder) builder);
    }

    @Override
    public void onNetError(NetBuilder builder, NetResponse response)
    {
        notifyError((OkTraceBuilder) builder, response);
    }

    @Override
    public void onNetSuccess(NetBuilder builder, NetResponse response)
    {
        notifySuccess(((OkTraceBuilder) builder), response);
    }

    @Override
    public void onNetProgress(NetBuilder builder, float progress, float current, float total)
    {
        notifyProgress((OkTraceBuilder) builder, progress, current, total);
    }


    public void notifyStart(OkTraceBuilder builder)
    {
        super.onNetStart(builder);
        if(this.callback != null) {
            this.callback.onNetStart(this.wrapper.self);
        }
    }

    public void notifyEnd(OkTraceBuilder builder)
    {
        super.onNetEnd(builder);
        if(this.callback != null) {
            this.callback.onNetEnd(this.wrapper.self);
        }
    }

    public void notifyError(OkTraceBuilder builder, NetResponse<JSONObject, OkTraceBuilder> response)
    {
        super.onNetError(builder, response);
        // There is no null check on the listener here, unlike the other trace callbacks; handling
        // a missing listener is left to the parser's dispatch methods.
        wrapper.parser.dispatchJsonError(wrapper.self, response, callback);
    }

    public void notifySuccess(OkTraceBuilder builder, NetResponse<JSONObject, OkTraceBuilder> response)
    {
        super.onNetSuccess(builder, response);
        wrapper.parser.dispatchJsonResponse(wrapper.self, response, callback);
    }

    public void notifyProgress(OkTraceBuilder builder, float progress, float current, float total)
    {
        super.onNetProgress(builder, progress, current, total);
        if(callback != null) {
            callback.onNetProgress(wrapper.self, progress, current, total);
        }
    }

}
