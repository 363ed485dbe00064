/*
 * Declares the shared request builder contract. It has chained setters for URL, headers,
 * parameters, timeout, redirects and retries, a listener setter for each result type, and
 * synchronous execute methods that return a NetResponse2 typed by the parsed body. getMethod
 * supplies the verb, which each request class fixes.
 */
package app.net.api;

import app.net.response.NetResponse2;
import app.net.response.RawResponse;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * T is the implementing request type, so setters and listeners are typed to it; NetResponse2 and
 * NetListener carry it back as the request.
 */
public interface RequestBuilder2<T extends RequestBuilder2> {
    T setUrl(String url);

    T setTag(Object obj);

    T setCacheEnabled(boolean enabled);

    Map<String, String> getHeaders();

    T header(String name, String value);

    T setContentType(String contentType);

    T setGzip(boolean gzip);

    T setParam(String key, String value);

    Map<String, String> getParams();

    String getMethod();

    String getUrl();

    boolean isCanceled();

    boolean isRunning();

    T setTimeout(int timeout);

    T setFollowRedirects(boolean follow);

    T setRetryCount(int count);

    T setRetryDelay(int delay);

    void setRawListener(NetListener<RawResponse, T> rawResponseNetListener);

    void setStringListener(NetListener<String, T> stringNetListener);

    void setJsonArrayListener(NetListener<JSONArray, T> jsonArrayNetListener);

    void setJsonListener(NetListener<JSONObject, T> jsonObjectNetListener);

    void setJsonObjectListener(NetListener<JSONObject, T> jsonObjectNetListener);

    NetResponse2<RawResponse, T> executeRaw();

    NetResponse2<String, T> executeString();

    NetResponse2<JSONObject, T> executeJsonObject();

    void setCallback(JsonCallback jsonCallback);

    NetResponse2<JSONArray, T> executeJsonArray();

    Object tag();

}
