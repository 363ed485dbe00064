/*
 * Bridges library NetCallback events for a JSON-object request to a NetListener;
 * TraceRequestImpl.setJsonListener installs it with builder.json. Each override casts the builder
 * to OkTraceBuilder and calls a notify method that runs the superclass handling first and then, if
 * a listener is set, reports wrapper.self to it. Unlike JsonDispatchCallback, which hands success
 * and error to the parser's dispatch methods, this class converts the response itself with
 * toCallbackResponse and calls the listener directly.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONObject;

import app.net.api.NetListener;
import app.net.api.TraceRequest;
import app.net.response.NetResponse2;

class JsonObjectTraceCallback extends NetCallback {

    final TraceRequestImpl wrapper;
    /**
     * Null is allowed; each notify method then stops after the superclass call.
     */
    final NetListener callback;

    JsonObjectTraceCallback(TraceRequestImpl wrapper, NetListener callback)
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
        // The raw NetResponse is passed on unchecked; notifyError's generic type assumes its
        // payload is a JSONObject.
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
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            // Error responses go through the same toCallbackResponse conversion as successes, so
            // the listener receives a NetResponse2 with a JSONObject payload type either way.
            final NetResponse2<JSONObject, TraceRequest> bean =  wrapper.parser.toCallbackResponse(req, response);
            callback.onNetError(req, bean);
        }
    }

    public void notifySuccess(OkTraceBuilder builder, NetResponse<JSONObject, OkTraceBuilder> response)
    {
        super.onNetSuccess(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            final NetResponse2<JSONObject, TraceRequest> bean = wrapper.parser.toCallbackResponse(req, response);
            callback.onNetSuccess(req, bean);
        }
    }

    public void notifyProgress(OkTraceBuilder builder, float progress, float current, float total)
    {
        super.onNetProgress(builder, progress, current, total);
        if(callback != null) {
            callback.onNetProgress(wrapper.self, progress, current, total);
        }
    }

}
