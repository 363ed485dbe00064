/*
 * Adapts the DownloadRequest API onto an OkDownloadBuilder. Setters copy each option into the
 * builder and return this same object, so calls can be chained. Listener setters wrap the app's
 * NetListener in a callback adapter class and register it on the builder. The execute and
 * openFileRequest methods hand the builder's NetResponse to HttpClientImpl, which converts it into
 * a NetResponse2 that carries this request. State such as URL, params, headers, tag and running or
 * canceled status is read back from the builder.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.api.DownloadRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;

class DownloadRequestImpl extends DownloadRequest {
    final OkDownloadBuilder builder;
    final HttpClientImpl client;
    /**
     * Always this request; setters return it so the chain keeps the DownloadRequest type.
     */
    DownloadRequest self = this;

    DownloadRequestImpl(HttpClientImpl client, OkDownloadBuilder builder) {
        this.client = client;
        this.builder = builder;
    }

    @Override
    public void downloadTo(File file, NetListener<File, DownloadRequest> callback) {
        // The listener is wrapped together with this request, so the file events can report back
        // which request they belong to.
        builder.download(file, new FileDownloadCallback(this, callback));
    }

    public DownloadRequest setUrl(String url) {
        builder.url(url);
        return self;
    }

    public DownloadRequest setUrlParamPair(String key, String value) {
        builder.urlParam(key, value);
        return self;
    }

    public DownloadRequest setHeader(String key, String value) {
        builder.header(key, value);
        return self;
    }

    /**
     * Alias for setHeader; both write into the same builder header map.
     */
    @Override
    public DownloadRequest header(String key, String value) {
        return setHeader(key, value);
    }

    public DownloadRequest setRequestTag(Object tag) {
        builder.tag(tag);
        return self;
    }

    @Override
    public DownloadRequest setGzip(boolean gzip) {
        builder.enableGzip(gzip);
        return self;
    }

    @Override
    public DownloadRequest setCacheEnabled(boolean enabled) {
        builder.useCache(enabled);
        return self;
    }

    @Override
    public DownloadRequest setFollowRedirects(boolean followRedirects) {
        builder.followRedirects(followRedirects);
        return self;
    }

    @Override
    public void setCallback(JsonCallback callback) {
        // The JsonCallback is first adapted to a NetListener and then goes through
        // setJsonObjectListener, so both entry points register the same kind of JSON callback.
        setJsonObjectListener(new JsonDataListenerAdapter(this, callback));
    }

    @Override
    public void setJsonObjectListener(NetListener<JSONObject, DownloadRequest> callback) {
        builder.json(new JsonObjectDownloadCallback(this, callback));
    }

    @Override
    public void setJsonListener(NetListener<JSONObject, DownloadRequest> callback) {
        // Registers on the same builder.json hook as setJsonObjectListener, but with a different
        // adapter class.
        builder.json(new JsonObjectForwardCallback(this, callback));
    }

    @Override
    public void setJsonArrayListener(NetListener<JSONArray, DownloadRequest> callback) {
        builder.jsonArray(new JsonArrayDownloadCallback(this, callback));
    }

    @Override
    public void setStringListener(NetListener<String, DownloadRequest> callback) {
        builder.string(new StringDownloadCallback(this, callback));
    }

    @Override
    public void setRawListener(NetListener<RawResponse, DownloadRequest> callback) {
        builder.response(new ResponseDownloadCallback(this, callback));
    }

    @Override
    public NetResponse2<RawResponse, DownloadRequest> executeRaw() {
        // Raw responses go through toResponseData, which wraps the OkHttp Response in a
        // RawResponse. The other execute methods use toCallbackResponse, which keeps the data as
        // it is.
        return client.toResponseData(self, builder.response());
    }

    @Override
    public NetResponse2<JSONObject, DownloadRequest> executeJsonObject() {
        return client.toCallbackResponse(self, builder.json());
    }

    @Override
    public NetResponse2<JSONArray, DownloadRequest> executeJsonArray() {
        return client.toCallbackResponse(self, builder.jsonArray());
    }

    @Override
    public NetResponse2<String, DownloadRequest> executeString() {
        return client.toCallbackResponse(self, builder.string());
    }

    @Override
    public NetResponse2<File, DownloadRequest> openFileRequest(File targetFile) {
        // Downloads to targetFile with no listener and returns the wrapped result.
        return client.toCallbackResponse(self, builder.download(targetFile));
    }

    @Override
    public boolean isRunning() {
        return builder.isRunning();
    }

    @Override
    public boolean isCanceled() {
        return builder.isCanceled();
    }

    /**
     * Returns this rather than self; both refer to the same object.
     */
    public DownloadRequest setCommonParamEnabled(boolean enable) {
        builder.enableCommonParam(enable);
        return this;
    }

    public DownloadRequest setCommonHeaderEnabled(boolean enable) {
        builder.enableCommonHeader(enable);
        return this;
    }

    public DownloadRequest setResponseNullAllowed(boolean nullAllowed) {
        builder.allowResponseNull(nullAllowed);
        return this;
    }

    @Override
    public DownloadRequest setParam(String key, String value) {
        // Generic params go into the URL query, not into a request body.
        return setUrlParamPair(key, value);
    }

    /**
     * Only the connect timeout is set; read and write timeouts keep whatever the builder already
     * has.
     */
    @Override
    public DownloadRequest setTimeout(int timoutSecond) {
        return setConnectTimeout(timoutSecond);
    }

    public DownloadRequest setConnectTimeout(int second) {
        builder.timeoutConnSecond(second);
        return self;
    }

    public DownloadRequest setReadTimeout(int second) {
        builder.timeoutReadSecond(second);
        return self;
    }

    public DownloadRequest setWriteTimeout(int second) {
        builder.timeoutWriteSecond(second);
        return self;
    }

    @Override
    public DownloadRequest setRetryCount(int retryCount) {
        builder.retryCount(retryCount);
        return self;
    }

    @Override
    public DownloadRequest setRetryDelay(int retryDelay) {
        builder.retryDelay(retryDelay);
        return self;
    }

    @Override
    public DownloadRequest setContentType(String contentType) {
        // The content type is sent as an ordinary header, so a later setHeader("Content-Type",
        // ...) replaces it.
        return setHeader("Content-Type", contentType);
    }

    @Override
    public String getUrl() {
        return builder.url();
    }

    @Override
    public Object tag() {
        return builder.tag();
    }

    @Override
    public DownloadRequest setTag(Object tag) {
        return setRequestTag(tag);
    }

    @Override
    public Map<String, String> getParams() {
        return builder.urlParam();
    }

    @Override
    public Map<String, String> getHeaders() {
        return builder.headers();
    }

}
