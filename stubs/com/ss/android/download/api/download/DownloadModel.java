// Stand-in for the download library (com.ss.android.download.api): what is downloaded: id, URL and the app it holds.
package com.ss.android.download.api.download;

public interface DownloadModel {
    long getId();

    String getDownloadUrl();

    String getPackageName();

    String getAppName();
}
