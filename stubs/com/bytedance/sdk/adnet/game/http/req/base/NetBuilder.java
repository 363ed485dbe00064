// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): one request over okhttp3, run now or queued, results converted and handed to a NetCallback on the main thread.
package com.bytedance.sdk.adnet.game.http.req.base;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.adnet.game.http.NetClient;
import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class NetBuilder<B extends NetBuilder<B>> {
    private static Handler mainHandler;

    private String url;
    private final Map<String, String> urlParams = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;
    private boolean commonParam = true;
    private boolean commonHeader = true;
    private boolean allowResponseNull;
    private boolean useCache = true;
    private boolean followRedirects = true;
    private boolean gzip;
    private int connSecond;
    private int readSecond;
    private int writeSecond;
    private int retryCount;
    private int retryDelay;
    private volatile Call call;
    private volatile boolean running;

    protected abstract String method();

    protected RequestBody body() {
        return null;
    }

    protected void addUrlParams(HttpUrl.Builder url) {
    }

    @SuppressWarnings("unchecked")
    protected final B self() {
        return (B) this;
    }

    public B url(String url) {
        this.url = url;
        return self();
    }

    public String url() {
        return url;
    }

    public B urlParam(String key, String value) {
        urlParams.put(key, value);
        return self();
    }

    public Map<String, String> urlParam() {
        return urlParams;
    }

    public B header(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public Map<String, String> headers() {
        return headers;
    }

    public B tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public Object tag() {
        return tag;
    }

    public B enableCommonParam(boolean enable) {
        commonParam = enable;
        return self();
    }

    public boolean enableCommonParam() {
        return commonParam;
    }

    public B enableCommonHeader(boolean enable) {
        commonHeader = enable;
        return self();
    }

    public boolean enableCommonHeader() {
        return commonHeader;
    }

    public B allowResponseNull(boolean allow) {
        allowResponseNull = allow;
        return self();
    }

    public B useCache(boolean useCache) {
        this.useCache = useCache;
        return self();
    }

    public B followRedirects(boolean follow) {
        followRedirects = follow;
        return self();
    }

    /**
     * Sends a request body gzip-compressed.
     */
    public B enableGzip(boolean gzip) {
        this.gzip = gzip;
        return self();
    }

    public B timeoutConnSecond(int second) {
        connSecond = second;
        return self();
    }

    public B timeoutReadSecond(int second) {
        readSecond = second;
        return self();
    }

    public B timeoutWriteSecond(int second) {
        writeSecond = second;
        return self();
    }

    public B retryCount(int count) {
        retryCount = count;
        return self();
    }

    public B retryDelay(int millis) {
        retryDelay = millis;
        return self();
    }

    public boolean isCanceled() {
        return call != null && call.isCanceled();
    }

    public boolean isRunning() {
        return running;
    }

    public NetResponse<JSONObject, B> json() {
        return execute(JSON_OBJECT, null);
    }

    public void json(NetCallback<JSONObject, B> callback) {
        enqueue(JSON_OBJECT, callback);
    }

    public NetResponse<JSONArray, B> jsonArray() {
        return execute(JSON_ARRAY, null);
    }

    public void jsonArray(NetCallback<JSONArray, B> callback) {
        enqueue(JSON_ARRAY, callback);
    }

    public NetResponse<String, B> string() {
        return execute(STRING, null);
    }

    public void string(NetCallback<String, B> callback) {
        enqueue(STRING, callback);
    }

    /**
     * The body of a successful raw response stays open for the caller to read and close.
     */
    public NetResponse<Response, B> response() {
        return execute(RAW, null);
    }

    public void response(NetCallback<Response, B> callback) {
        enqueue(RAW, callback);
    }

    protected interface Parser<T> {
        T parse(NetBuilder<?> builder, Response response, NetResponse<T, ?> result, NetCallback<T, ?> callback) throws Exception;
    }

    private static String bodyString(Response response, NetResponse<?, ?> result) throws IOException {
        result.httpBody = response.body().string();
        return result.httpBody;
    }

    private static final Parser<String> STRING = (b, response, result, cb) -> {
        String body = bodyString(response, result);
        return body.isEmpty() ? null : body;
    };
    private static final Parser<JSONObject> JSON_OBJECT = (b, response, result, cb) -> {
        String body = bodyString(response, result);
        return body.isEmpty() ? null : new JSONObject(body);
    };
    private static final Parser<JSONArray> JSON_ARRAY = (b, response, result, cb) -> {
        String body = bodyString(response, result);
        return body.isEmpty() ? null : new JSONArray(body);
    };
    private static final Parser<Response> RAW = (b, response, result, cb) -> response;

    protected final <T> NetResponse<T, B> execute(Parser<T> parser, NetCallback<T, B> callback) {
        NetResponse<T, B> result = new NetResponse<>();
        running = true;
        try {
            call = newCall();
            handle(call.execute(), parser, result, callback);
        } catch (IOException e) {
            fail(result, NetResponse.CODE_IO_ERROR, e);
        } catch (RuntimeException e) {
            fail(result, 10001, e);
        } finally {
            running = false;
        }
        return result;
    }

    protected final <T> void enqueue(final Parser<T> parser, final NetCallback<T, B> callback) {
        final B self = self();
        running = true;
        post(() -> callback.onNetStart(self));
        try {
            call = newCall();
        } catch (RuntimeException e) {
            deliver(callback, fail(new NetResponse<T, B>(), 10001, e));
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, fail(new NetResponse<T, B>(), NetResponse.CODE_IO_ERROR, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                NetResponse<T, B> result = new NetResponse<>();
                handle(response, parser, result, callback);
                deliver(callback, result);
            }
        });
    }

    protected final void post(Runnable runnable) {
        synchronized (NetBuilder.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    private <T> void deliver(final NetCallback<T, B> callback, final NetResponse<T, B> result) {
        final B self = self();
        running = false;
        post(() -> {
            if (result.isSuccess()) {
                callback.onNetSuccess(self, result);
            } else {
                callback.onNetError(self, result);
            }
            callback.onNetEnd(self);
        });
    }

    private static <T, R extends NetResponse<T, ?>> R fail(R result, int code, Throwable e) {
        result.code = code;
        result.error = e;
        result.message = String.valueOf(e.getMessage());
        return result;
    }

    private <T> void handle(Response response, Parser<T> parser, NetResponse<T, B> result, NetCallback<T, B> callback) {
        result.httpCode = response.code();
        result.httpMessage = response.message();
        result.headers = new HashMap<>();
        for (String name : response.headers().names()) {
            result.headers.put(name, response.header(name));
        }
        boolean keepOpen = false;
        try {
            if (!response.isSuccessful()) {
                result.httpBody = response.body().string();
                result.code = NetResponse.CODE_HTTP_ERROR;
                result.message = response.code() + " " + response.message();
                return;
            }
            result.data = parser.parse(this, response, result, callback);
            keepOpen = parser == RAW;
            if (result.data == null && !allowResponseNull) {
                result.code = NetResponse.CODE_PARSE_ERROR;
                result.message = "empty response";
            } else {
                result.code = NetResponse.CODE_SUCCESS;
                result.message = "success";
            }
        } catch (IOException e) {
            fail(result, NetResponse.CODE_IO_ERROR, e);
        } catch (Exception e) {
            fail(result, NetResponse.CODE_PARSE_ERROR, e);
        } finally {
            if (!keepOpen) {
                response.close();
            }
        }
    }

    private Call newCall() {
        NetClient client = NetClient.getInstance();
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (commonParam) {
            for (Map.Entry<String, String> entry : client.commonParams().entrySet()) {
                if (entry.getKey() != null) {
                    httpUrl.setQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            httpUrl.setQueryParameter(entry.getKey(), entry.getValue());
        }
        addUrlParams(httpUrl);
        Request.Builder request = new Request.Builder().url(httpUrl.build()).tag(tag);
        if (commonHeader) {
            addHeaders(request, client.commonHeaders());
        }
        addHeaders(request, headers);
        if (!useCache) {
            request.cacheControl(CacheControl.FORCE_NETWORK);
        }
        RequestBody body = body();
        if (body != null && gzip) {
            body = new GzipBody(body);
            request.header("Content-Encoding", "gzip");
        }
        request.method(method(), body);

        OkHttpClient.Builder ok = client.okHttpClient().newBuilder()
                .followRedirects(followRedirects)
                .followSslRedirects(followRedirects);
        if (connSecond > 0) {
            ok.connectTimeout(connSecond, TimeUnit.SECONDS);
        }
        if (readSecond > 0) {
            ok.readTimeout(readSecond, TimeUnit.SECONDS);
        }
        if (writeSecond > 0) {
            ok.writeTimeout(writeSecond, TimeUnit.SECONDS);
        }
        if (retryCount > 0) {
            ok.addInterceptor(new RetryInterceptor(retryCount, retryDelay));
        }
        return ok.build().newCall(request.build());
    }

    private static void addHeaders(Request.Builder request, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
    }

    private static class GzipBody extends RequestBody {
        private final RequestBody body;

        GzipBody(RequestBody body) {
            this.body = body;
        }

        @Override
        public okhttp3.MediaType contentType() {
            return body.contentType();
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws IOException {
            okio.BufferedSink gzipSink = okio.Okio.buffer(new okio.GzipSink(sink));
            body.writeTo(gzipSink);
            gzipSink.close();
        }
    }

    private static class RetryInterceptor implements Interceptor {
        private final int count;
        private final int delayMillis;

        RetryInterceptor(int count, int delayMillis) {
            this.count = count;
            this.delayMillis = delayMillis;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            for (int attempt = 0; ; attempt++) {
                try {
                    return chain.proceed(chain.request());
                } catch (IOException e) {
                    if (attempt >= count || chain.call().isCanceled()) {
                        throw e;
                    }
                    try {
                        Thread.sleep(delayMillis);
                    } catch (InterruptedException interrupted) {
                        throw e;
                    }
                }
            }
        }
    }
}
