// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): the shared client over okhttp3 that builds requests; every request goes where the TNC stand-in's host setting points its host, as the machine's network would resolve it.
package com.bytedance.sdk.adnet.game.http;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.adnet.game.http.cb.ICommonParam;
import com.bytedance.sdk.adnet.game.http.cb.LogCallback;
import com.bytedance.sdk.adnet.game.http.cookie.ICookieStore;
import com.bytedance.sdk.adnet.game.http.cookie.MemoryCookieStore;
import com.bytedance.sdk.adnet.game.http.req.OkDownloadBuilder;
import com.bytedance.sdk.adnet.game.http.req.OkGetBuilder;
import com.bytedance.sdk.adnet.game.http.req.OkHeadBuilder;
import com.bytedance.sdk.adnet.game.http.req.OkPostBuilder;
import com.bytedance.sdk.adnet.game.http.req.OkTraceBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetClient {
    private static volatile NetClient instance;

    private final OkHttpClient okHttpClient;
    private final ICommonParam commonHeader;
    private final ICommonParam commonParam;
    private final ICookieStore cookieStore;

    private NetClient(Builder builder) {
        OkHttpClient.Builder ok = new OkHttpClient.Builder();
        if (builder.cookieStore != null) {
            final ICookieStore store = builder.cookieStore;
            ok.cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    store.saveCookie(url, cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    return store.loadCookie(url);
                }
            });
        }
        if (builder.dns != null) {
            ok.dns(builder.dns);
        }
        if (builder.tnc != null) {
            ok.addInterceptor(builder.tnc);
        }
        if (builder.log != null) {
            ok.addInterceptor(new LogInterceptor(builder.log));
        }
        ok.addInterceptor(chain -> {
            Request request = chain.request();
            String url = request.url().toString();
            String target = com.bytedance.sdk.adtnc.a_2.hostSetting(url);
            return chain.proceed(url.equals(target) ? request : request.newBuilder().url(target).build());
        });
        this.okHttpClient = ok.build();
        this.commonHeader = builder.commonHeader;
        this.commonParam = builder.commonParam;
        this.cookieStore = builder.cookieStore;
    }

    public static Builder init(Context context) {
        return new Builder();
    }

    public static NetClient getInstance() {
        if (instance == null) {
            synchronized (NetClient.class) {
                if (instance == null) {
                    instance = new NetClient(new Builder());
                }
            }
        }
        return instance;
    }

    public static OkGetBuilder get() {
        return new OkGetBuilder();
    }

    public static OkPostBuilder post() {
        return new OkPostBuilder();
    }

    public static OkHeadBuilder head() {
        return new OkHeadBuilder();
    }

    public static OkTraceBuilder trace() {
        return new OkTraceBuilder();
    }

    public static OkDownloadBuilder download() {
        return new OkDownloadBuilder();
    }

    /**
     * Cancels the queued and running calls whose builder carried this tag.
     */
    public static void cancel(Object tag) {
        OkHttpClient client = getInstance().okHttpClient;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public static void cancelAll() {
        getInstance().okHttpClient.dispatcher().cancelAll();
    }

    public OkHttpClient okHttpClient() {
        return okHttpClient;
    }

    public Map<String, String> commonParams() {
        return commonParam == null ? Collections.<String, String>emptyMap() : commonParam.commonParam();
    }

    public Map<String, String> commonHeaders() {
        return commonHeader == null ? Collections.<String, String>emptyMap() : commonHeader.commonParam();
    }

    public ICookieStore cookieStore() {
        return cookieStore;
    }

    public static class Builder {
        ICookieStore cookieStore;
        Dns dns;
        Interceptor tnc;
        LogCallback log;
        ICommonParam commonHeader;
        ICommonParam commonParam;

        public Builder cookieOpen() {
            cookieStore = new MemoryCookieStore();
            return this;
        }

        public Builder dns(Dns dns) {
            this.dns = dns;
            return this;
        }

        public Builder tnc(Interceptor tnc) {
            this.tnc = tnc;
            return this;
        }

        public Builder log(LogCallback log) {
            this.log = log;
            return this;
        }

        public Builder commonHeader(ICommonParam commonHeader) {
            this.commonHeader = commonHeader;
            return this;
        }

        public Builder commonParam(ICommonParam commonParam) {
            this.commonParam = commonParam;
            return this;
        }

        public NetClient build() {
            synchronized (NetClient.class) {
                instance = new NetClient(this);
            }
            return instance;
        }
    }

    private static class LogInterceptor implements Interceptor {
        private final LogCallback log;

        LogInterceptor(LogCallback log) {
            this.log = log;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (log.isOpen()) {
                String line = chain.request().method() + " " + chain.request().url() + " -> " + response.code();
                if (!log.interceptorLog(line)) {
                    Log.d(log.logTag(), line);
                }
            }
            return response;
        }
    }
}
