/*
 * OkHttp interceptor that sends every call through TncUtils under this interceptor's key. Before
 * sending, rewriteRequest asks filterUrl for a replacement URL and rebuilds the request only when
 * the URL differs. After the call, reportResponse or reportError reports the outcome against that
 * possibly rewritten URL. Because every SDK call goes through TncUtils, nothing is rewritten or
 * reported until TncUtils.init has run.
 */
package app.net.tnc;

import com.ss.union.game.sdk.common.util.log.LogUtil;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TncInterceptor implements Interceptor {

    private String tncKey;

    /**
     * @param tncKey 标识当前业务
     */
    public TncInterceptor(String tncKey) {
        this.tncKey = tncKey;
    }


    /**
     * 调度后的新Request
     */
    private Request rewriteRequest(Chain chain) {
        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        String oldUrl = httpUrl.url().toString();
        String newUrl = TncUtils.filterUrl(tncKey, oldUrl);
        // Compares the strings rather than the objects, so a request is rebuilt only when the URL
        // really changed; otherwise the chain's original request passes through.
        if (!oldUrl.equals(newUrl)) {
            LogUtil.logFormat("TNCInterceptor", " oldUrl = %s \n Replace \n new Url = %s", oldUrl, newUrl);
            // newBuilder(String) resolves newUrl relative to the old URL, so an absolute newUrl
            // replaces it entirely.
            HttpUrl newHttpUrl = httpUrl.newBuilder(newUrl).build();
            request = request.newBuilder().url(newHttpUrl).build();
        }
        return request;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = rewriteRequest(chain);
        try {
            Response response = chain.proceed(request);
            // A non-2xx response still goes back to the caller, but it is reported as an error
            // with an empty IOException.
            if (response.isSuccessful()) {
                reportResponse(request, response);
            } else {
                reportError(request, new IOException());
            }
            return response;
        } catch (Throwable e) {
            // Reporting comes before the rethrow, so the caller still gets the same exception.
            reportError(request, e);
            throw e;
        }
    }

    private void reportResponse(Request request, Response response) {
        com.bytedance.sdk.adtnc.sdk.a.a_2 requestRecord = new com.bytedance.sdk.adtnc.sdk.a.a_2(request.url().toString());
        com.bytedance.sdk.adtnc.sdk.a.b_2 responseRecord = new com.bytedance.sdk.adtnc.sdk.a.b_2(response.code(), headersToMap(response.headers()));
        TncUtils.onResponse(tncKey, requestRecord, responseRecord);
    }

    private void reportError(Request request, Throwable e) {
        com.bytedance.sdk.adtnc.sdk.a.a_2 requestRecord = new com.bytedance.sdk.adtnc.sdk.a.a_2(request.url().toString());
        TncUtils.onError(tncKey, requestRecord, e);
    }

    /**
     * Copies headers by index. A repeated name keeps only its last value: two Set-Cookie lines a
     * and b leave only b.
     */
    private Map<String, String> headersToMap(Headers headers) {
        Map<String, String> headerMap = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            for (int i = 0; i < headers.size(); i++) {
                headerMap.put(headers.name(i), headers.value(i));
            }
        }
        return headerMap;
    }
}
