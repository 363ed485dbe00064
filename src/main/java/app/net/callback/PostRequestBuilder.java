/*
 * Implements the app's PostRequest API as a thin facade over the library's OkPostBuilder. Every
 * setter forwards to the builder and returns this for chaining, and every getter reads back from
 * the builder, so the builder holds all request state. That state covers body choices (form or
 * multipart params, files, string, bytes, JSON, file upload) and options such as timeouts,
 * retries, cache and headers. Listener setters wrap the given NetListener in a type-specific
 * callback and register it with the builder. Execute methods return the builder's result converted
 * through HttpClientImpl, and FileParam.MediaTypeHolder values become OkHttp MediaType by parsing
 * their string form.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.bean.FileWrapper;
import com.bytedance.sdk.adnet.game.http.req.OkPostBuilder;
import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.net.api.BodyRequest;
import app.net.api.JsonCallback;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.FileParam;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;

class PostRequestBuilder extends PostRequest {

    final OkPostBuilder builder;
    final HttpClientImpl helper;
    /**
     * This is the request identity handed to callbacks and to the helper. It starts as this and is
     * typed as PostRequest, so listeners see the API type rather than this implementation.
     */
    PostRequest self = this;

    PostRequestBuilder(HttpClientImpl helper, OkPostBuilder builder) {
        this.helper = helper;
        this.builder = builder;
    }

    @Override
    public PostRequest setCacheEnabled(boolean cacheEnabled) {
        builder.useCache(cacheEnabled);
        return this;
    }

    @Override
    public PostRequest setFollowRedirects(boolean followRedirects) {
        builder.followRedirects(followRedirects);
        return this;
    }

    @Override
    public PostRequest setGzip(boolean gzipEnabled) {
        return setGzipEnabled(gzipEnabled);
    }

    /**
     * Form encoding and multipart are treated as opposites, so setFormEncoded(false) has the same
     * effect as setMultipart(true), and whichever is called last wins.
     */
    @Override
    public PostRequest setFormEncoded(boolean formEncoded) {
        return setForceMultipart(!formEncoded);
    }

    @Override
    public PostRequest setMultipart(boolean multipart) {
        return setForceMultipart(multipart);
    }

    public PostRequest setAllowResponseNull(boolean allowResponseNull) {
        builder.allowResponseNull(allowResponseNull);
        return this;
    }

    public PostRequest setGzipEnabled(boolean gzipEnabled) {
        builder.enableGzip(gzipEnabled);
        return this;
    }

    public PostRequest setForceMultipart(boolean forceMultipart) {
        builder.forceMultipart(forceMultipart);
        return this;
    }

    public PostRequest setCommonHeaderEnabled(boolean commonHeaderEnabled) {
        builder.enableCommonHeader(commonHeaderEnabled);
        return this;
    }

    @Override
    public PostRequest header(String name, String value) {
        return addHeader(name, value);
    }

    public PostRequest addHeader(String name, String value) {
        builder.header(name, value);
        return this;
    }

    public PostRequest setCommonParamEnabled(boolean commonParamEnabled) {
        builder.enableCommonParam(commonParamEnabled);
        return this;
    }

    /**
     * Returns the URL query parameters, the same map as getUrlParams; body form fields come from
     * getFormParams instead.
     */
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
    public boolean isRunning() {
        return builder.isRunning();
    }

    @Override
    public String getContentType() {
        return builder.upString();
    }

    @Override
    public String getBodyString() {
        return builder.upJson();
    }

    /**
     * Builds a fresh map on each call by converting each non-null FileWrapper into a FileParam
     * whose content type is mapped through the helper. Entries with a null value are dropped, and
     * a null or empty source yields an empty map, never null. Edits to the returned map do not
     * reach the builder.
     */
    @Override
    public Map<String, FileParam> getFiles() {
        Map<String, FileWrapper> fileParam = builder.fileParam();
        Map<String, FileParam> map = new HashMap<>();
        if (fileParam != null && !fileParam.isEmpty()) {
            for (Map.Entry<String, FileWrapper> entry : fileParam.entrySet()) {
                if (entry != null && entry.getValue() != null) {
                    FileWrapper value = entry.getValue();
                    FileParam param = new FileParam(value.file, value.fileName,
                            helper.parseMediaType(value.contentType), value.fileSize);
                    map.put(entry.getKey(), param);
                }
            }
        }
        return map;
    }

    @Override
    public byte[] getBody() {
        return builder.upBytes();
    }

    @Override
    public Map<String, String> getFormParams() {
        return builder.param();
    }

    @Override
    public File getFile() {
        return builder.upFile();
    }

    /**
     * Uses the same conversion as getFiles, but for keys that hold lists. Null wrappers inside a
     * list are skipped while the key is kept, and a key whose list is null is left out. Example:
     * {a:[w1,null], b:null} becomes {a:[p1]}, and {c:[null]} becomes {c:[]}.
     */
    @Override
    public Map<String, List<FileParam>> getFileLists() {
        Map<String, List<FileWrapper>> fileParams = builder.fileParams();
        Map<String, List<FileParam>> response = new HashMap<>();
        if (fileParams != null && !fileParams.isEmpty()) {
            for (Map.Entry<String, List<FileWrapper>> entry : fileParams.entrySet()) {
                if (entry == null || entry.getValue() == null) {
                    continue;
                }
                List<FileParam> params = new ArrayList<>();
                List<FileWrapper> value = entry.getValue();
                if (value.size() > 0) {
                    for (FileWrapper wrapper : value) {
                        if (wrapper != null) {
                            FileParam param = new FileParam(wrapper.file, wrapper.fileName,
                                    helper.parseMediaType(wrapper.contentType), wrapper.fileSize);
                            params.add(param);
                        }
                    }
                }
                response.put(entry.getKey(), params);
            }
        }
        return response;
    }

    @Override
    public boolean isMultipart() {
        return builder.isForceMultipart();
    }

    /**
     * This is always the inverse of isMultipart, matching how setFormEncoded is mapped onto
     * forceMultipart.
     */
    @Override
    public boolean isFormEncoded() {
        return !builder.isForceMultipart();
    }

    @Override
    public Object tag() {
        return builder.tag();
    }

    @Override
    public Map<String, String> getUrlParams() {
        return builder.urlParam();
    }

    @Override
    public boolean isCommonParamEnabled() {
        return builder.enableCommonParam();
    }

    @Override
    public boolean isCommonHeaderEnabled() {
        return builder.enableCommonHeader();
    }

    @Override
    public PostRequest setTag(Object tag) {
        return applyTag(tag);
    }

    /**
     * Each listener setter creates a new callback bound to this request and hands it to the
     * builder method for the wanted body type: string, json, jsonArray or response.
     */
    @Override
    public void setStringListener(NetListener<String, PostRequest> listener) {
        PostStringCallback stringCallback = new PostStringCallback(this, listener);
        builder.string(stringCallback);
    }

    /**
     * Both this method and setJsonObjectListener parse the body through builder.json; they differ
     * only in the callback class, which decides how error and success reach the listener.
     */
    @Override
    public void setJsonListener(NetListener<JSONObject, PostRequest> listener) {
        PostJsonCallback jsonCallback = new PostJsonCallback(this, listener);
        builder.json(jsonCallback);
    }

    @Override
    public void setJsonObjectListener(NetListener<JSONObject, PostRequest> listener) {
        JsonObjectPostCallback callback = new JsonObjectPostCallback(this, listener);
        builder.json(callback);
    }

    @Override
    public void setJsonArrayListener(NetListener<JSONArray, PostRequest> listener) {
        JsonArrayPostCallback callback = new JsonArrayPostCallback(this, listener);
        builder.jsonArray(callback);
    }

    @Override
    public void setRawListener(NetListener<RawResponse, PostRequest> listener) {
        PostRawCallback callback = new PostRawCallback(this, listener);
        builder.response(callback);
    }

    /**
     * The typed put methods add body form parameters through the addParam overload picked by the
     * static type of value; for example, putInt("n", 5) resolves to addParam(String, int).
     */
    @Override
    public PostRequest putBoolean(String key, boolean value) {
        return addParam(key, value);
    }

    @Override
    public PostRequest putInt(String key, int value) {
        return addParam(key, value);
    }

    @Override
    public PostRequest putLong(String key, long value) {
        return addParam(key, value);
    }

    @Override
    public PostRequest putFloat(String key, float value) {
        return addParam(key, value);
    }

    @Override
    public PostRequest putDouble(String key, double value) {
        return addParam(key, value);
    }

    @Override
    public PostRequest putParam(String key, String value) {
        return addParam(key, value);
    }

    @Override
    public PostRequest removeParam(String key) {
        builder.removeParam(key);
        return this;
    }

    public PostRequest setJsonBody(String bodyString) {
        builder.upJson(bodyString);
        return this;
    }

    public PostRequest addParam(String key, int value) {
        builder.param(key, value);
        return this;
    }

    @Override
    public PostRequest putFile(String key, File file) {
        return addFileParam(key, file);
    }

    @Override
    public PostRequest putFile(String key, File file, FileParam.MediaTypeHolder type) {
        return addFileParam(key, file, type);
    }

    @Override
    public PostRequest putFiles(String key, List<File> files) {
        return addFileListParam(key, files);
    }

    @Override
    public PostRequest setStringBody(String content) {
        return setStringContent(content);
    }

    @Override
    public PostRequest setStringBody(String content, FileParam.MediaTypeHolder type) {
        return setStringContent(content, type);
    }

    @Override
    public PostRequest setBody(byte[] body) {
        return setBytesBody(body);
    }

    @Override
    public PostRequest setBody(byte[] body, FileParam.MediaTypeHolder type) {
        return setBytesBody(body, type);
    }

    public PostRequest setStringContent(String content) {
        builder.upString(content);
        return this;
    }

    /**
     * A null type falls back to the builder's plain upString. Otherwise the holder's toString is
     * parsed with MediaType.parse. setFileBody, setBytesBody and addFileParam follow the same null
     * fallback.
     */
    public PostRequest setStringContent(String content, FileParam.MediaTypeHolder type) {
        if (type != null) {
            builder.upString(content, MediaType.parse(type.toString()));
        } else {
            builder.upString(content);
        }
        return this;
    }

    @Override
    public PostRequest setFile(File file) {
        return setFileBody(file);
    }

    @Override
    public PostRequest setFile(File file, FileParam.MediaTypeHolder type) {
        return setFileBody(file, type);
    }

    /**
     * Changes the content type of one file already added under key by mutating its FileWrapper in
     * place. An unknown key or a null type leaves everything unchanged, so call this after
     * putFile. Lists added by putFiles live in a separate map and are not reached here.
     */
    @Override
    public PostRequest setMediaType(String key, FileParam.MediaTypeHolder type) {
        FileWrapper wrapper = builder.fileParam().get(key);
        if (wrapper != null && type != null) {
            wrapper.contentType = MediaType.parse(type.toString());
        }
        return this;
    }

    public PostRequest setFileBody(File file) {
        builder.upFile(file);
        return this;
    }

    public PostRequest setFileBody(File file, FileParam.MediaTypeHolder type) {
        if (type != null) {
            builder.upFile(file, MediaType.parse(type.toString()));
        } else {
            builder.upFile(file);
        }
        return this;
    }

    /**
     * Array and object bodies share the name setJsonBody across overloads; this call selects the
     * JSONArray overload by argument type.
     */
    @Override
    public PostRequest setJsonArrayBody(JSONArray jsonArray) {
        return setJsonBody(jsonArray);
    }

    @Override
    public PostRequest setJsonBody(JSONObject jsonObject) {
        return setJsonObjectBody(jsonObject);
    }

    public PostRequest setJsonBody(JSONArray jsonArray) {
        builder.upJson(jsonArray);
        return this;
    }

    public PostRequest setJsonObjectBody(JSONObject jsonObject) {
        builder.upJson(jsonObject);
        return this;
    }

    @Override
    public String getUrl() {
        return builder.url();
    }

    @Override
    public PostRequest setUrl(String url) {
        builder.url(url);
        return this;
    }

    /**
     * Content-Type is set as an ordinary header, separate from any media type passed along with a
     * body.
     */
    public PostRequest setContentType(String contentType) {
        return addHeader("Content-Type", contentType);
    }

    /**
     * Despite the name, setParam adds a URL query parameter, while putParam adds a body form
     * parameter.
     */
    @Override
    public PostRequest setParam(String key, String value) {
        return addUrlParam(key, value);
    }

    public PostRequest addUrlParam(String key, String value) {
        builder.urlParam(key, value);
        return this;
    }

    public PostRequest addParam(String key, boolean value) {
        builder.param(key, value);
        return this;
    }

    public PostRequest addParam(String key, long value) {
        builder.param(key, value);
        return this;
    }

    public PostRequest addParam(String key, double value) {
        builder.param(key, value);
        return this;
    }

    public PostRequest addParam(String key, float value) {
        builder.param(key, value);
        return this;
    }

    public PostRequest addParam(String key, String value) {
        builder.param(key, value);
        return this;
    }

    public PostRequest addFileParam(String key, File file) {
        builder.param(key, file);
        return this;
    }

    public PostRequest addFileParam(String key, File file, FileParam.MediaTypeHolder type) {
        if (type != null) {
            builder.param(key, file, MediaType.parse(type.toString()));
        } else {
            builder.param(key, file);
        }
        return this;
    }

    public PostRequest addFileListParam(String key, List<File> files) {
        builder.param(key, files);
        return this;
    }

    @Override
    public PostRequest setRetryDelay(int retryDelay) {
        builder.retryDelay(retryDelay);
        return this;
    }

    /**
     * setTimeout covers only the connect timeout; read and write timeouts are set separately
     * through setReadTimeout and setWriteTimeout.
     */
    @Override
    public PostRequest setTimeout(int connTimeout) {
        return setConnTimeout(connTimeout);
    }

    @Override
    public PostRequest setRetryCount(int retryCount) {
        builder.retryCount(retryCount);
        return this;
    }

    public PostRequest setConnTimeout(int connTimeout) {
        builder.timeoutConnSecond(connTimeout);
        return this;
    }

    public PostRequest setReadTimeout(int readTimeout) {
        builder.timeoutReadSecond(readTimeout);
        return this;
    }

    public PostRequest setWriteTimeout(int writeTimeout) {
        builder.timeoutWriteSecond(writeTimeout);
        return this;
    }

    public PostRequest setBytesBody(byte[] body) {
        builder.upBytes(body);
        return this;
    }

    public PostRequest setBytesBody(byte[] body, FileParam.MediaTypeHolder type) {
        if (type != null) {
            builder.upBytes(body, MediaType.parse(type.toString()));
        } else {
            builder.upBytes(body);
        }
        return this;
    }

    public PostRequest applyTag(Object tag) {
        builder.tag(tag);
        return this;
    }

    /**
     * Each execute method picks the builder's result for one parse type and wraps it with self as
     * the request. The raw path goes through toResponseData, and the parsed paths go through
     * toCallbackResponse.
     */
    @Override
    public NetResponse2<RawResponse, PostRequest> executeRaw() {
        return helper.toResponseData(self, builder.response());
    }

    @Override
    public NetResponse2<JSONObject, PostRequest> executeJsonObject() {
        return helper.toCallbackResponse(self, builder.json());
    }

    @Override
    public NetResponse2<JSONArray, PostRequest> executeJsonArray() {
        return helper.toCallbackResponse(self, builder.jsonArray());
    }

    @Override
    public NetResponse2<String, PostRequest> executeString() {
        return helper.toCallbackResponse(self, builder.string());
    }

    /**
     * The JsonCallback is wrapped and registered on the JSON-object path, so on success it
     * receives the body's nested data object, and on error it receives the code and message.
     */
    @Override
    public void setCallback(JsonCallback listener) {
        JsonObjectListenerAdapter adapter = new JsonObjectListenerAdapter(this, listener);
        setJsonObjectListener(adapter);
    }
}
