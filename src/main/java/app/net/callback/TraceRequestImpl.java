/*
 * Implements the app's TraceRequest on top of the library's OkTraceBuilder held in builder.
 * Configuration setters forward to builder methods and return this for chaining; several public
 * names are aliases, such as setTimeout, which sets only the connect timeout. Execution comes in
 * two forms. executeJsonObject, executeJsonArray, executeString and executeRaw take the builder's
 * result directly and convert it with the parser. The listener setters instead wrap a NetListener
 * in one of the package's callback classes and register it with the builder.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.api.TraceRequest;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;

/**
 * Wraps an OkTraceBuilder as a TraceRequest; each getter and setter forwards to a builder method.
 */
class TraceRequestImpl extends TraceRequest {

    /**
     * Converts library responses into NetResponse2 values, both for the execute methods and for
     * the callback classes that read it through this object.
     */
    final HttpClientImpl parser;
    final OkTraceBuilder builder;
    /**
     * Set to this in the constructor; the execute methods and the trace callbacks report self
     * rather than this, so reassigning it changes the request object that listeners and callers
     * receive.
     */
    TraceRequest self;

    TraceRequestImpl(HttpClientImpl parser, OkTraceBuilder builder)
    {
        this.self = this;
        this.parser = parser;
        this.builder = builder;
    }

    @Override
    public boolean isCanceled()
    {
        return builder.isCanceled();
    }

    @Override
    public boolean isRunning()
    {
        return builder.isRunning();
    }

    @Override
    public String getUrl()
    {
        return builder.url();
    }

    @Override
    public Map<String, String> getParams()
    {
        return builder.urlParam();
    }

    @Override
    public Map<String, String> getHeaders()
    {
        return builder.headers();
    }

    @Override
    public Object tag()
    {
        return builder.tag();
    }

    public TraceRequest setTag2(Object tag)
    {
        builder.tag(tag);
        return this;
    }

    @Override
    public TraceRequest header(String name, String value)
    {
        return setHeader(name, value);
    }

    public TraceRequest setHeader(String name, String value)
    {
        builder.header(name, value);
        return this;
    }

    @Override
    public TraceRequest setTag(Object tag)
    {
        return setTag2(tag);
    }

    @Override
    public TraceRequest setContentType(String mediaType)
    {
        // Stored as an ordinary header named Content-Type through setHeader.
        return setHeader("Content-Type", mediaType);
    }

    @Override
    public TraceRequest setRetryCount(int retries)
    {
        builder.retryCount(retries);
        return this;
    }

    @Override
    public TraceRequest setRetryDelay(int retryDelay)
    {
        builder.retryDelay(retryDelay);
        return this;
    }

    @Override
    public TraceRequest setTimeout(int timeout)
    {
        // Only the connect timeout is set; read and write timeouts need setReadTimeout and
        // setWriteTimeout.
        return setConnectTimeout(timeout);
    }

    @Override
    public TraceRequest setCacheEnabled(boolean enabled)
    {
        builder.useCache(enabled);
        return this;
    }

    @Override
    public TraceRequest setFollowRedirects(boolean followRedirects)
    {
        builder.followRedirects(followRedirects);
        return this;
    }

    @Override
    public TraceRequest setGzip(boolean gzip)
    {
        builder.enableGzip(gzip);
        return this;
    }

    public TraceRequest setUrl(String url)
    {
        builder.url(url);
        return this;
    }

    public TraceRequest setUrlParam(String key, String value)
    {
        builder.urlParam(key, value);
        return this;
    }
    @Override
    public TraceRequest setParam(String key, String value)
    {
        // Parameters set this way go to the builder's URL parameters.
        return setUrlParam(key, value);
    }

    public TraceRequest setConnectTimeout(int timeout)
    {
        builder.timeoutConnSecond(timeout);
        return this;
    }

    public TraceRequest setReadTimeout(int timeout)
    {
        builder.timeoutReadSecond(timeout);
        return this;
    }

    public TraceRequest setWriteTimeout(int timeout)
    {
        builder.timeoutWriteSecond(timeout);
        return this;
    }

    public TraceRequest setCommonParamEnabled(boolean commonParamEnabled)
    {
        builder.enableCommonParam(commonParamEnabled);
        return this;
    }

    public TraceRequest setCommonHeaderEnabled(boolean commonHeaderEnabled)
    {
        builder.enableCommonHeader(commonHeaderEnabled);
        return this;
    }

    public TraceRequest setAllowResponseNull(boolean allowResponseNull)
    {
        builder.allowResponseNull(allowResponseNull);
        return this;
    }


    @Override
    public NetResponse2<JSONObject, TraceRequest> executeJsonObject()
    {
        // Uses the builder's no-argument json() result and the same toCallbackResponse conversion
        // that the JSON listener path applies.
        return parser.toCallbackResponse(self, builder.json());
    }

    @Override
    public NetResponse2<JSONArray, TraceRequest> executeJsonArray()
    {
        return parser.toCallbackResponse(self, builder.jsonArray());
    }

    @Override
    public NetResponse2<String, TraceRequest> executeString()
    {
        return parser.toCallbackResponse(self, builder.string());
    }

    @Override
    public NetResponse2<RawResponse, TraceRequest> executeRaw()
    {
        // Raw results use toResponseData instead, matching RawCallback.
        return parser.toResponseData(self, builder.response());
    }


    @Override
    public void setJsonListener(NetListener<JSONObject, TraceRequest> netListener)
    {
        // setJsonListener and setJsonObjectListener both register through builder.json; this one
        // converts responses itself, while the other hands them to the parser's dispatch methods.
        builder.json(new JsonObjectTraceCallback(this, netListener));
    }

    @Override
    public void setJsonArrayListener(NetListener<JSONArray, TraceRequest> netListener)
    {
        builder.jsonArray(new JsonArrayTraceCallback(this, netListener));
    }

    @Override
    public void setStringListener(NetListener<String, TraceRequest> netListener)
    {
        builder.string(new StringTraceCallback(this, netListener));
    }

    @Override
    public void setJsonObjectListener(NetListener<JSONObject, TraceRequest> netListener)
    {
        builder.json(new JsonDispatchCallback(this, netListener));
    }

    @Override
    public void setRawListener(NetListener<RawResponse, TraceRequest> netListener)
    {
        builder.response(new RawCallback(this, netListener));
    }

    @Override
    public void setCallback(JsonCallback callback)
    {
        // The JsonCallback is adapted by DataCallbackAdapter and routed through
        // JsonDispatchCallback, so on success it receives only the response's nested data object,
        // and on error a code and message.
        setJsonObjectListener(new DataCallbackAdapter(this, callback));
    }

}
