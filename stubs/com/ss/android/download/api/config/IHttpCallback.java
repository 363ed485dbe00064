// Stand-in for the download library (com.ss.android.download.api): result of a DownloadNetworkFactory request.
package com.ss.android.download.api.config;

public interface IHttpCallback {
    void onResponse(String response);

    void onError(Throwable e);
}
