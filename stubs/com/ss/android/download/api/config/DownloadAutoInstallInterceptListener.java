// Stand-in for the download library (com.ss.android.download.api): returns true to keep a finished APK from being installed.
package com.ss.android.download.api.config;

public interface DownloadAutoInstallInterceptListener {
    boolean installIntercept(boolean apkValidate);
}
