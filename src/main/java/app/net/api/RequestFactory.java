/*
 * Abstract entry point for the request layer. It is initialised with a context and a value, stores
 * default parameters and headers, cancels requests all at once or by tag, and creates a request
 * object from a URL for each supported method.
 */
package app.net.api;

import android.content.Context;

import java.util.Map;

public abstract class RequestFactory {

    public abstract void init(Context context, String value);

    public abstract void setDefaultParam(String key, String value);

    public abstract void setDefaultHeader(String key, String value);

    public abstract Map<String, String> getDefaultParams();

    public abstract Map<String, String> getDefaultHeaders();

    public abstract void cancelAll();

    public abstract void cancel(String tag);

    public abstract GetRequest get(String url);

    public abstract PostRequest post(String url);

    public abstract HeadRequest head(String url);

    public abstract TraceRequest trace(String url);

    public abstract DownloadRequest download(String url);

}
