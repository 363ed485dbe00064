/*
 * Bridges library NetCallback events for a request whose result is the raw OkHttp Response;
 * TraceRequestImpl.setRawListener installs it with builder.response. Start, end, error and success
 * each cast the builder to OkTraceBuilder and run the superclass handling. Then, if a listener is
 * set, they report wrapper.self to it, with results turned by the parser's toResponseData into a
 * NetResponse2 carrying a RawResponse. There is no progress override here, so the listener
 * receives no progress calls from this class.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;
import okhttp3.Response;

import app.net.api.TraceRequest;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;

class RawCallback extends NetCallback {

    final TraceRequestImpl wrapper;
    /**
     * May be null; each notify method then only runs the superclass handling.
     */
    final app.net.api.NetListener callback;

    RawCallback(TraceRequestImpl wrapper, final app.net.api.NetListener listener)
    {
        this.wrapper = wrapper;
        this.callback = listener;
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
        notifySuccess((OkTraceBuilder) builder, response);
    }

    public void notifyStart(OkTraceBuilder builder)
    {
        super.onNetStart(builder);
        if(callback != null) {
            // The listener gets the TraceRequest facade, not the library builder passed to this
            // method.
            callback.onNetStart(wrapper.self);
        }
    }

    public void notifyEnd(OkTraceBuilder builder)
    {
        super.onNetEnd(builder);
        if(callback != null) {
            callback.onNetEnd(wrapper.self);
        }
    }

    public void notifyError(OkTraceBuilder builder, NetResponse<Response, OkTraceBuilder> response)
    {
        super.onNetError(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            // Both error and success go through toResponseData, so the listener always
            // receives the same wrapped type.
            final NetResponse2<RawResponse, TraceRequest> bean = wrapper.parser.toResponseData(req, response);
            callback.onNetError(req, bean);
        }
    }

    public void notifySuccess(OkTraceBuilder builder, NetResponse<Response, OkTraceBuilder> response)
    {
        super.onNetSuccess(builder, response);
        if(callback != null) {
            final TraceRequest req = wrapper.self;
            final NetResponse2<RawResponse, TraceRequest> bean = wrapper.parser.toResponseData(req, response);
            callback.onNetSuccess(req, bean);
        }
    }

}
