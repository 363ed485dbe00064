/*
 * Bridges the HTTP library's NetCallback events for a JSON-array request to an app NetListener;
 * TraceRequestImpl.setJsonArrayListener creates it and registers it with builder.jsonArray. Each
 * library override casts the builder to OkTraceBuilder and calls the matching notify method, which
 * first runs the superclass handling and then, if a listener is set, reports to it. The listener
 * never sees the library builder: it receives wrapper.self, and results arrive as NetResponse2
 * values built by the wrapper's parser.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import org.json.JSONArray;

import app.net.api.NetListener;
import app.net.api.TraceRequest;
import app.net.response.NetResponse2;

class JsonArrayTraceCallback extends NetCallback {

    /**
     * Source of both the TraceRequest reported to the listener and the parser that converts
     * library responses.
     */
    final TraceRequestImpl wrapper;
    /**
     * May be null, in which case every notify method only runs the superclass handling.
     */
    final NetListener callback;

    JsonArrayTraceCallback(TraceRequestImpl wrapper, NetListener callback)
    {
        this.wrapper = wrapper;
        this.callback = callback;
    }

    @Override
    public void onNetStart(NetBuilder builder)
    {
        // The cast assumes the library hands back the OkTraceBuilder this callback was registered
        // on; any other NetBuilder would throw ClassCastException.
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

    public void notifyError(OkTraceBuilder builder, NetResponse<JSONArray, OkTraceBuilder> response)
    {
        super.onNetError(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            // Errors are wrapped with toCallbackResponse the same way successes are.
            final NetResponse2<JSONArray, TraceRequest> bean =  wrapper.parser.toCallbackResponse(req, response);
            callback.onNetError(req, bean);
        }
    }

    public void notifySuccess(OkTraceBuilder builder, NetResponse<JSONArray, OkTraceBuilder> response)
    {
        super.onNetSuccess(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            final NetResponse2<JSONArray, TraceRequest> bean = wrapper.parser.toCallbackResponse(req, response);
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
