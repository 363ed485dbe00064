/*
 * Adapts the app's HeadRequest API onto the library's OkHeadBuilder, which holds all request
 * configuration and performs the call. Setters forward their value to the builder and return this,
 * so calls can be chained. The execute methods run the builder and turn its NetResponse into an
 * app-level NetResponse2 through the HttpClientImpl adapter. The listener setters wrap the app's
 * NetListener in a callback class for each result type and register it on the builder. Each
 * callback keeps this instance so it can report the app-level request and reach the adapter to
 * convert responses.
 */
package app.net.callback;

import app.net.api.HeadRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.OkHeadBuilder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class HeadRequestImpl extends HeadRequest {

    /**
     * Converts library NetResponse values into NetResponse2 results; the callbacks created below
     * reach it through their wrapper field.
     */
    final HttpClientImpl adapter;
    /**
     * Holds every setting made through this class and performs the request; apart from these
     * fields this class keeps no request state of its own.
     */
    final OkHeadBuilder builder;
    /**
     * The request object that is handed to the adapter and, through wrapper.self, to every
     * callback listener; it starts as this, and because it is not final, whatever it holds at
     * event time is what listeners see.
     */
    HeadRequest self = this;

    HeadRequestImpl(HttpClientImpl adapter, OkHeadBuilder builder) {
        this.adapter = adapter;
        this.builder = builder;
    }

    @Override
    public HeadRequest setCacheEnabled(boolean b) {
        builder.useCache(b);
        return this;
    }

    @Override
    public HeadRequest setFollowRedirects(boolean b) {
        builder.followRedirects(b);
        return this;
    }

    @Override
    public HeadRequest setGzip(boolean b) {
        builder.enableGzip(b);
        return this;
    }

    /**
     * Timeout values here are passed to the builder as seconds.
     */
    public HeadRequest setReadTimeout(int seconds) {
        builder.timeoutReadSecond(seconds);
        return this;
    }

    public HeadRequest setWriteTimeout(int seconds) {
        builder.timeoutWriteSecond(seconds);
        return this;
    }

    public HeadRequest setConnectTimeout(int seconds) {
        builder.timeoutConnSecond(seconds);
        return this;
    }

    @Override
    public NetResponse2<String, HeadRequest> executeString() {
        // Runs the request through the builder's string() and converts the result, with self
        // recorded as its request.
        NetResponse<String, OkHeadBuilder> response = builder.string();
        return adapter.toCallbackResponse(self, response);
    }

    @Override
    public HeadRequest header(String key, String value) {
        // Goes through addHeader, the same builder.header path that setContentType uses.
        return addHeader(key, value);
    }

    @Override
    public NetResponse2<RawResponse, HeadRequest> executeRaw() {
        // Raw results are converted with toResponseData, while the String and JSON execute methods
        // use toCallbackResponse.
        return adapter.toResponseData(self, builder.response());
    }

    @Override
    public Map<String, String> getParams() {
        return builder.urlParam();
    }

    @Override
    public Object tag() {
        return builder.tag();
    }

    @Override
    public HeadRequest setTag(Object tag) {
        return applyTag(tag);
    }

    @Override
    public HeadRequest setTimeout(int millis) {
        return setConnectTimeout(millis);
    }

    @Override
    public HeadRequest setRetryDelay(int millis) {
        builder.retryDelay(millis);
        return this;
    }

    public HeadRequest enableCommonHeader(boolean b) {
        builder.enableCommonHeader(b);
        return this;
    }

    @Override
    public boolean isRunning() {
        return builder.isRunning();
    }

    public HeadRequest allowResponseNull(boolean gzip) {
        builder.allowResponseNull(gzip);
        return this;
    }

    @Override
    public HeadRequest setRetryCount(int count) {
        builder.retryCount(count);
        return this;
    }

    public HeadRequest setUrl(String url) {
        builder.url(url);
        return this;
    }

    public HeadRequest addUrlParam(String key, String value) {
        builder.urlParam(key, value);
        return this;
    }

    @Override
    public boolean isCanceled() {
        return builder.isCanceled();
    }

    public HeadRequest enableCommonParam(boolean b) {
        builder.enableCommonParam(b);
        return this;
    }

    @Override
    public NetResponse2<JSONObject, HeadRequest> executeJsonObject() {
        NetResponse<JSONObject, OkHeadBuilder> response = builder.json();
        return adapter.toCallbackResponse(self, response);
    }

    @Override
    public HeadRequest setContentType(String contentType) {
        // The content type is not a separate builder setting; it is sent as an ordinary header
        // named Content-Type.
        return addHeader("Content-Type", contentType);
    }

    public HeadRequest applyTag(Object tag) {
        builder.tag(tag);
        return this;
    }

    @Override
    public Map<String, String> getHeaders() {
        return builder.headers();
    }

    @Override
    public void setRawListener(NetListener<RawResponse, HeadRequest> listener) {
        // The builder receives a HeadCallback built from this request and the raw listener.
        builder.response(new HeadCallback(this, listener));
    }

    @Override
    public void setJsonObjectListener(NetListener<JSONObject, HeadRequest> listener) {
        // Registers through builder.json, as setJsonListener does, but with
        // JsonObjectResultCallback, which hands success and error to the adapter's dispatch
        // methods rather than to the listener directly.
        builder.json(new JsonObjectResultCallback(this, listener));
    }

    @Override
    public HeadRequest setParam(String key, String value) {
        return addUrlParam(key, value);
    }

    public HeadRequest addHeader(String name, String value) {
        builder.header(name, value);
        return this;
    }

    @Override
    public void setJsonListener(NetListener<JSONObject, HeadRequest> listener) {
        // JsonObjectHeadCallback converts each response itself and calls the listener only when
        // one was given.
        builder.json(new JsonObjectHeadCallback(this, listener));
    }

    @Override
    public String getUrl() {
        return builder.url();
    }

    @Override
    public void setStringListener(NetListener<String, HeadRequest> listener) {
        builder.string(new StringHeadCallback(this, listener));
    }

    @Override
    public void setJsonArrayListener(NetListener<JSONArray, HeadRequest> listener) {
        builder.jsonArray(new JsonArrayHeadCallback(this, listener));
    }

    @Override
    public NetResponse2<JSONArray, HeadRequest> executeJsonArray() {
        NetResponse<JSONArray, OkHeadBuilder> response = builder.jsonArray();
        return adapter.toCallbackResponse(self, response);
    }

    @Override
    public void setCallback(JsonCallback listener) {
        // The JsonCallback is served through the JSON-object result path: DataListenerAdapter
        // receives the dispatched results and passes the callback the body's data object, or the
        // error code and message.
        setJsonObjectListener(new DataListenerAdapter(this, listener));
    }
}
