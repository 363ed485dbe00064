/*
 * Bridges library NetCallback events for a request read as a String to an app NetListener;
 * TraceRequestImpl.setStringListener installs it with builder.string. Every override casts the
 * builder to OkTraceBuilder and calls a notify method, which runs the superclass handling before
 * the listener. When a listener is set, it is told of start, end, progress, error and success with
 * wrapper.self as the request. Error and success payloads are converted by the parser's
 * toCallbackResponse.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import app.net.api.TraceRequest;
import app.net.response.NetResponse2;

class StringTraceCallback extends NetCallback {

    final TraceRequestImpl wrapper;
    /**
     * Null is allowed; the notify methods then do only the superclass work.
     */
    final app.net.api.NetListener callback;

    StringTraceCallback(TraceRequestImpl wrapper, app.net.api.NetListener callback)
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
        // The cast and the generic notifyError signature assume the library supplies an
        // OkTraceBuilder and a String payload.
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

    public void notifyError(OkTraceBuilder builder, NetResponse<String, OkTraceBuilder> response)
    {
        super.onNetError(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            // Error responses are converted with the same toCallbackResponse as successes, so the
            // listener gets NetResponse2 either way.
            final NetResponse2<String, TraceRequest> bean =  wrapper.parser.toCallbackResponse(req, response);
            callback.onNetError(req, bean);
        }
    }

    public void notifySuccess(OkTraceBuilder builder, NetResponse<String, OkTraceBuilder> response)
    {
        super.onNetSuccess(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            final NetResponse2<String, TraceRequest> bean = wrapper.parser.toCallbackResponse(req, response);
            callback.onNetSuccess(req, bean);
        }
    }


    public void notifyProgress(OkTraceBuilder builder, float progress, float current, float total)
    {
        super.onNetProgress(builder, progress, current, total);
        if(callback != null) {
            // Progress values are passed through unchanged, with the facade in place of the
            // builder.
            callback.onNetProgress(wrapper.self, progress, current, total);
        }
    }

}
