// Stand-in for the download library (com.ss.android.download.api): the host's HTTP client for the library's API requests.
package com.ss.android.download.api.config;

import java.util.Map;

public interface DownloadNetworkFactory {
    void execute(String method, String url, Map<String, Object> params, IHttpCallback callback);

    void postBody(String url, byte[] body, String mediaType, int timeOut, IHttpCallback callback);
}
