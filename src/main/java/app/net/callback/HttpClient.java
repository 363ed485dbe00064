/*
 * Static entry point for the app's HTTP layer. Every method delegates to one shared RequestFactory
 * instance. init configures the underlying network client with a context and a host id, and the
 * other methods create requests of each kind, set or read the defaults that are added to every
 * request, or cancel requests by tag or all at once.
 */
package app.net.callback;

import android.content.Context;

import java.util.Map;

import app.net.api.DownloadRequest;
import app.net.api.GetRequest;
import app.net.api.HeadRequest;
import app.net.api.PostRequest;
import app.net.api.RequestFactory;
import app.net.api.TraceRequest;

public class HttpClient {
    /**
     * One HttpClientImpl instance shared by every static method and never replaced.
     */
    public static final RequestFactory client = new HttpClientImpl();

    public static void init(Context context, String hostId) {
        // The host id is passed on as the serverHost used by DNS and TNC setup in
        // HttpClientImpl.init.
        client.init(context, hostId);
    }

    public static GetRequest newGetRequest(String url) {
        return client.get(url);
    }

    public static PostRequest newPostRequest(String url) {
        return client.post(url);
    }

    public static HeadRequest newHeadRequest(String url) {
        return client.head(url);
    }

    public static TraceRequest newTraceRequest(String url) {
        return client.trace(url);
    }

    public static DownloadRequest newDownloadRequest(String url) {
        return client.download(url);
    }

    public static void putCommonParam(String key, String value) {
        // Writes into the static CommonParams map, which the registered param provider returns to
        // the network client.
        client.setDefaultParam(key, value);
    }

    public static void putCommonHeader(String key, String value) {
        client.setDefaultHeader(key, value);
    }

    public static Map<String, String> getCommonParams() {
        // Reads the client's commonParams view, not the CommonParams map directly.
        return client.getDefaultParams();
    }

    public static Map<String, String> getCommonHeaders() {
        return client.getDefaultHeaders();
    }

    public static void cancelAll() {
        client.cancelAll();
    }

    public static void cancel(String tag) {
        // Cancels through NetClient by tag, as set with setTag on a request.
        client.cancel(tag);
    }


}
