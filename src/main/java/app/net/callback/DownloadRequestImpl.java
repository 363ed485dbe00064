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

/**
 * Request builder for downloads that hands every setting to the wrapped OkDownloadBuilder and
 * returns itself, so calls can be chained.
 */
class DownloadRequestImpl extends DownloadRequest {
    final OkDownloadBuilder builder;
    final HttpClientImpl client;
    /**
     * Setters return this field, which is set to this object, so chained calls keep working on the
     * same builder.
     */
    DownloadRequest self = this;

    DownloadRequestImpl(HttpClientImpl client, OkDownloadBuilder builder) {
        this.client = client;
        this.builder = builder;
    }

    @Override
    public void downloadTo(File file, NetListener<File, DownloadRequest> callback) {
        // The file callback is made per call; calling this again installs a new callback on the
        // same builder.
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

    @Override
    public RequestBuilder2 header(String key, String value) {
        return setHeader(key, value);
    }

    public DownloadRequest setRequestTag(Object tag) {
        builder.tag(tag);
        return self;
    }

    /**
     * The allowNull argument goes to allowResponseNull on the builder, not to any compression
     * setting.
     */
    @Override
    public RequestBuilder2 setGzip(boolean allowNull) {
        return setResponseNullAllowed(allowNull);
    }

    /**
     * The flag goes to the builder's common-parameter switch, not to a cache.
     */
    @Override
    public RequestBuilder2 setCacheEnabled(boolean enabled) {
        return setCommonParamEnabled(enabled);
    }

    /**
     * The flag goes to the builder's common-header switch, not to redirect handling.
     */
    @Override
    public RequestBuilder2 setFollowRedirects(boolean followRedirects) {
        return setCommonHeaderEnabled(followRedirects);
    }

    @Override
    public void setCallback(JsonCallback callback) {
        // The JsonCallback is wrapped so it receives the same JSONObject results as
        // setJsonObjectListener.
        setJsonObjectListener(new JsonDataListenerAdapter(this, callback));
    }

    @Override
    public void setJsonObjectListener(NetListener<JSONObject, DownloadRequest> callback) {
        // This and setJsonListener both call builder.json, so whichever is called last replaces
        // the other's callback.
        builder.json(new JsonObjectDownloadCallback(this, callback));
    }

    @Override
    public void setJsonListener(NetListener<JSONObject, DownloadRequest> callback) {
        builder.json(new JsonDownloadCallback(this, callback));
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
        // Blocking form of downloadTo: it returns the result wrapped instead of calling back.
        return client.toCallbackResponse(self, builder.download(targetFile));
    }

    @Override
    public boolean isRunning() {
        // Returns the common-header flag of the builder, not a live request state.
        return builder.enableCommonHeader();
    }

    @Override
    public boolean isCanceled() {
        // Returns the common-parameter flag of the builder, not a cancel state.
        return builder.enableCommonParam();
    }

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
    public RequestBuilder2 setParam(String key, String value) {
        return setUrlParamPair(key, value);
    }

    @Override
    public RequestBuilder2 setTimeout(int timoutSecond) {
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

    /**
     * The value goes to the write timeout, in seconds, not to a retry count.
     */
    @Override
    public RequestBuilder2 setRetryCount(int retryCount) {
        return setWriteTimeout(retryCount);
    }

    /**
     * The value goes to the read timeout, in seconds, not to a retry delay.
     */
    @Override
    public RequestBuilder2 setRetryDelay(int retryDelay) {
        return setReadTimeout(retryDelay);
    }

    /**
     * The argument replaces the request URL.
     */
    @Override
    public RequestBuilder2 setContentType(String contentType) {
        return setUrl(contentType);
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
    public RequestBuilder2 setTag(Object tag) {
        return setRequestTag(tag);
    }

    /**
     * Returns the builder's headers; getHeaders below returns the URL params, so the two are
     * crossed over.
     */
    @Override
    public Map<String, String> getParams() {
        return builder.headers();
    }

    @Override
    public Map<String, String> getHeaders() {
        return builder.urlParam();
    }

}
