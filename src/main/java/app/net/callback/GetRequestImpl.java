/*
 * Adapts an OkGetBuilder to the GetRequest API. Each setter forwards its value to the builder and
 * returns self so calls can be chained, and each getter reads straight from the builder, so no
 * request state is kept here. The execute methods run the builder and pass its result, together
 * with self, to HttpClientImpl, which turns it into a NetResponse2. The listener setters instead
 * register one of this package's NetCallback adapters on the builder; those adapters read the
 * helper and self fields back from this object to build what they hand to the listener.
 */
package app.net.callback;

import app.net.api.GetRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;

import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// GET request backed by an OkGetBuilder; every setting is forwarded to the builder.
class GetRequestImpl extends GetRequest {

    /**
     * Shared with the callback adapters, which call its toCallbackResponse, toResponseData and
     * dispatch methods to turn builder responses into NetResponse2 values.
     */
    final HttpClientImpl helper;
    /**
     * Holds every setting of the request; this class keeps no copy, so the getters always reflect
     * the builder's current state.
     */
    final OkGetBuilder builder;
    /**
     * Returned by every setter and passed to HttpClientImpl and to listeners as the request
     * identity; the callback adapters reach it through their request field.
     */
    GetRequest self = this;

    GetRequestImpl(HttpClientImpl helper, OkGetBuilder builder) {
        this.helper = helper;
        this.builder = builder;
    }

    @Override
    public String getUrl() {
        return builder.url();
    }

    @Override
    public Map<String, String> getParams() {
        return builder.urlParam();
    }

    @Override
    public Map<String, String> getHeaders() {
        return builder.headers();
    }

    @Override
    public boolean isCanceled() {
        return builder.isCanceled();
    }

    @Override
    public Object tag() {
        return builder.tag();
    }

    @Override
    public boolean isRunning() {
        return builder.isRunning();
    }

    public GetRequest setRequestUrl(String url) {
        builder.url(url);
        return self;
    }

    @Override
    public GetRequest setUrl(String url) {
        return setRequestUrl(url);
    }

    public GetRequest setCommonParamEnabled(boolean disabled) {
        builder.enableCommonParam(disabled);
        return self;
    }

    @Override
    public GetRequest header(String key, String value) {
        return addHeader(key, value);
    }

    @Override
    public GetRequest setParam(String key, String value) {
        return addUrlParam(key, value);
    }

    @Override
    public GetRequest setCacheEnabled(boolean enabled) {
        builder.useCache(enabled);
        return self;
    }

    @Override
    public GetRequest setFollowRedirects(boolean allow) {
        builder.followRedirects(allow);
        return self;
    }

    @Override
    public GetRequest setRetryCount(int count) {
        builder.retryCount(count);
        return self;
    }

    /**
     * setTimeout sets only the connect timeout; read and write timeouts change only through
     * setReadTimeout and setWriteTimeout.
     */
    @Override
    public GetRequest setTimeout(int timeout) {
        return setConnectTimeout(timeout);
    }

    @Override
    public GetRequest setRetryDelay(int delay) {
        builder.retryDelay(delay);
        return self;
    }

    @Override
    public GetRequest setTag(Object tag) {
        return setTag4(tag);
    }

    @Override
    public GetRequest setGzip(boolean gzip) {
        builder.enableGzip(gzip);
        return self;
    }

    /**
     * Stored as an ordinary header through addHeader rather than as a separate builder setting.
     */
    @Override
    public GetRequest setContentType(String contentType) {
        return addHeader("Content-Type", contentType);
    }

    public GetRequest setCommonHeaderEnabled(boolean enable) {
        builder.enableCommonHeader(enable);
        return self;
    }

    /**
     * The builder takes this and the write and connect timeouts in seconds.
     */
    public GetRequest setReadTimeout(int second) {
        builder.timeoutReadSecond(second);
        return self;
    }

    public GetRequest setWriteTimeout(int second) {
        builder.timeoutWriteSecond(second);
        return self;
    }

    public GetRequest setConnectTimeout(int second) {
        builder.timeoutConnSecond(second);
        return self;
    }

    public GetRequest setNullResponseAllowed(boolean isNullResponseAllowed) {
        builder.allowResponseNull(isNullResponseAllowed);
        return self;
    }

    public GetRequest addHeader(String key, String value) {
        builder.header(key, value);
        return self;
    }

    public GetRequest addUrlParam(String key, String value) {
        builder.urlParam(key, value);
        return self;
    }

    public GetRequest setTag4(Object tag) {
        builder.tag(tag);
        return self;
    }

    /**
     * Runs builder.json() and wraps its result with self through helper.toCallbackResponse; the
     * array and string variants follow the same pattern with jsonArray() and string().
     */
    @Override
    public NetResponse2<JSONObject, GetRequest> executeJsonObject() {
        return helper.toCallbackResponse(self, builder.json());
    }

    @Override
    public NetResponse2<JSONArray, GetRequest> executeJsonArray() {
        return helper.toCallbackResponse(self, builder.jsonArray());
    }

    @Override
    public NetResponse2<String, GetRequest> executeString() {
        return helper.toCallbackResponse(self, builder.string());
    }

    /**
     * Raw responses go through toResponseData instead of toCallbackResponse, the same conversion
     * PostRawCallback uses for POST.
     */
    @Override
    public NetResponse2<RawResponse, GetRequest> executeRaw() {
        return helper.toResponseData(self, builder.response());
    }

    /**
     * Listener setters run nothing themselves; they register an adapter on the builder that maps
     * builder events back onto this request.
     */
    @Override
    public void setJsonArrayListener(NetListener<JSONArray, GetRequest> listener) {
        builder.jsonArray(new JsonArrayGetCallback(this, listener));
    }

    /**
     * Registers JsonResultCallback, whose success and error paths go through
     * helper.dispatchJsonResponse and dispatchJsonError, whereas setJsonListener registers
     * JsonObjectGetCallback, which converts with toCallbackResponse directly; both register on
     * builder.json.
     */
    @Override
    public void setJsonObjectListener(NetListener<JSONObject, GetRequest> listener) {
        builder.json(new JsonResultCallback(this, listener));
    }

    @Override
    public void setStringListener(NetListener<String, GetRequest> listener) {
        builder.string(new GetStringCallback(this, listener));
    }

    @Override
    public void setRawListener(NetListener<RawResponse, GetRequest> listener) {
        builder.response(new GetResponseCallback(this, listener));
    }

    @Override
    public void setJsonListener(NetListener<JSONObject, GetRequest> listener) {
        builder.json(new JsonObjectGetCallback(this, listener));
    }

    /**
     * JsonDataCallback becomes the NetListener given to setJsonObjectListener, so the JsonCallback
     * receives results only after they pass through JsonResultCallback and the helper's dispatch
     * methods.
     */
    @Override
    public void setCallback(JsonCallback listener) {
        setJsonObjectListener(new JsonDataCallback(this, listener));
    }

}
