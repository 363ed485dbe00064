/*
 * Implements RequestFactory on top of NetClient. Each factory method takes a fresh builder from
 * NetClient, wraps it in the matching request class and sets the URL. init registers cookies,
 * custom DNS, a TNC interceptor, a logger, and the header and param providers that read the static
 * CommonParams maps. The conversion methods copy a library NetResponse into a NetResponse2 that
 * carries the app-side request. The JSON dispatch methods then pick success or error from the body
 * and fill in server error details before calling the listener.
 */
package app.net.callback;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.adnet.game.http.NetClient;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;
import okhttp3.MediaType;
import okhttp3.Response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.dns.VdnsDns;
import app.net.api.DownloadRequest;
import app.net.api.GetRequest;
import app.net.api.HeadRequest;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.api.RequestFactory;
import app.net.api.TraceRequest;
import app.net.response.FileParam;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;
import app.net.tnc.TncInterceptor;

class HttpClientImpl extends RequestFactory {

    @Override
    public GetRequest get(String url) {
        // setUrl returns the GetRequest type, so the new request is returned already configured.
        return new GetRequestImpl(this, NetClient.get()).setUrl(url);
    }

    @Override
    public void init(Context context, String serverHost) {
        // Uses the application context so the client keeps no shorter-lived context. The same
        // serverHost goes to both the DNS resolver and the TNC interceptor.
        NetClient.init(context.getApplicationContext())
            .cookieOpen()
            .dns(new VdnsDns(serverHost))
            .tnc(new TncInterceptor(serverHost))
           .log(new SsLogCallback(this))
            .commonHeader(new CommonHeaderProvider(this))
            .commonParam(new CommonParamProvider(this))
            .build();
    }

    @Override
    public DownloadRequest download(String url) {
        return new DownloadRequestImpl(this, NetClient.download()).setUrl(url);
    }

    @Override
    public PostRequest post(String url) {
        return new PostRequestBuilder(this, NetClient.post()).setUrl(url);
    }

    @Override
    public TraceRequest trace(String url) {
        return new TraceRequestImpl(this, NetClient.trace()).setUrl(url);
    }

    @Override
    public HeadRequest head(String url) {
        return new HeadRequestImpl(this, NetClient.head()).setUrl(url);
    }

    @Override
    public Map<String, String> getDefaultParams() {
        return NetClient.getInstance().commonParams();
    }

    @Override
    public Map<String, String> getDefaultHeaders() {
        return NetClient.getInstance().commonHeaders();
    }

    @Override
    public void cancel(String tag) {
        NetClient.cancel(tag);
    }

    @Override
    public void setDefaultParam(String key, String value) {
        // Default params and headers are stored in the static CommonParams maps, which the
        // providers registered in init read back.
        CommonParams.putCommonParam(key, value);
    }


    @Override
    public void cancelAll() {
        NetClient.cancelAll();
    }

    @Override
    public void setDefaultHeader(String key, String value) {
        CommonParams.putCommonHeader(key, value);
    }

    final <R extends RequestBuilder2, T, R1 extends NetBuilder> NetResponse2<T, R>
    toCallbackResponse(R request, NetResponse<T, R1> response) {
        // Copies every field of the library response unchanged and adds the request, so listeners
        // can tell which request produced the result.
        return new NetResponse2<>(response.data, response.httpCode, response.httpMessage, response.httpBody,
            response.code, response.message,
            response.error, response.headers, request);
    }

    final <R extends RequestBuilder2, R1 extends NetBuilder> void dispatchJsonResponse(R request,
        NetResponse<JSONObject, R1> response,
        NetListener<JSONObject, R> listener) {
        // With a null listener nothing is computed and the response is dropped.
        if (listener != null) {
            NetResponse2<JSONObject, R> result = toCallbackResponse(request, response);
            // response.data must be non-null here; a null body would throw before any listener
            // call. The field receives the body's server_timestamp, or the current epoch seconds
            // when that key is absent.
            result.durationMillis = response.data.optLong("server_timestamp", (System.currentTimeMillis() / 1000));
            // Success requires "message" to equal exactly "success"; a missing or different value
            // takes the error path. For example,
            // {"message":"fail","data":{"error_code":1001,"error_msg":"bad","logid":"L1"}} ends as
            // setServerError(1001, "bad", "L1").
            if ("success".equals(response.data.optString("message"))) {
                listener.onNetSuccess(request, result);
            } else {
                // Sets a fallback first. If "data" is missing, optJSONObject returns null and the
                // next call throws, the catch swallows it, and the error stays at -1 with the raw
                // body as the message.
                result.setServerError(-1, response.httpBody, "");
                try {
                    JSONObject jsonObject = response.data.optJSONObject("data");
                    result.setServerError(jsonObject.optInt("error_code", -1),
                        jsonObject.optString("error_msg", result.httpBody),
                        jsonObject.optString("logid", ""));
                } catch (Throwable ignore) {
                }
                listener.onNetError(request, result);
            }
        }
    }

    final <R extends RequestBuilder2, R1 extends NetBuilder> void dispatchJsonError(R request,
        NetResponse<JSONObject, R1> response,
        NetListener<JSONObject, R> listener) {
        if (listener != null) {
            NetResponse2<JSONObject, R> result = toCallbackResponse(request, response);
            // There is no parsed body to read a server timestamp from, so the current epoch
            // seconds are used.
            result.durationMillis = (System.currentTimeMillis() / 1000);
            // With an empty body no server error is set, and the listener gets the plain copied
            // response; both branches end in onNetError.
            if (!(TextUtils.isEmpty(response.httpBody))) {
                result.setServerError(-1, response.httpBody, "");
                try {
                    // The body is parsed again here; invalid JSON or a missing "data" object
                    // throws, and the -1/body fallback from the line above is kept.
                    JSONObject jsonObject = new JSONObject(response.httpBody).optJSONObject("data");
                    result.setServerError(jsonObject.optInt("error_code", -1),
                        jsonObject.optString("error_msg", result.httpBody),
                        jsonObject.optString("logid", ""));
                } catch (Throwable ignore) {

                }
                listener.onNetError(request, result);
            } else {
                listener.onNetError(request, result);
            }
        }
    }


    /**
     * Returns null when the type is null, prints as empty, or fails to parse; the exception is
     * swallowed.
     */
    FileParam.MediaTypeHolder parseMediaType(MediaType type) {
        FileParam.MediaTypeHolder typeHolder = null;
        try {
            if (type != null && !TextUtils.isEmpty(type.toString())) {
                typeHolder = FileParam.MediaTypeHolder.parse(type.toString());
            }
        } catch (Throwable throwable) {
        }
        return typeHolder;
    }

    <R extends RequestBuilder2, R1 extends NetBuilder> NetResponse2<RawResponse, R>
    toResponseData(R request, NetResponse<Response, R1> response) {
        // Only the data changes: the OkHttp Response is wrapped in a RawResponse, and every other
        // field is copied as in toCallbackResponse.
        return new NetResponse2<>(
            new RawResponse(response.data),
            response.httpCode, response.httpMessage, response.httpBody,
            response.code, response.message,
            response.error, response.headers, request);

    }

    /**
     * Process-wide maps shared by every client instance. Each accessor is synchronized on this
     * class's lock.
     */
    static class CommonParams {

        /**
         * 统一HEADER
         **/
        private static final Map<String, String> commonHeaders = new HashMap<>();

        /**
         * 统一参数
         **/
        private static final Map<String, String> commonParams = new HashMap<>();

        private CommonParams() {

        }


        static synchronized void putCommonHeader(String k, String v) {
            commonHeaders.put(k, v);
        }

        static synchronized void putCommonParam(String k, String v) {
            commonParams.put(k, v);
        }

        /**
         * Returns the backing map itself, not a copy, so later putCommonHeader calls show up in
         * it.
         */
        static synchronized Map<String, String> getCommonHeaders() {
            return commonHeaders;
        }

        /**
         * Every call overwrites "ac" with the current access type and "timestamp" with the current
         * milliseconds as a string. Values stored under these keys through putCommonParam are
         * therefore replaced each time the params are read.
         */
        static synchronized Map<String, String> getCommonParams() {
            commonParams.put("ac", com.ss.union.game.sdk.common.util.NetworkUtils.getAccessType());
            commonParams.put("timestamp", System.currentTimeMillis() + "");
            return commonParams;
        }

    }
}
