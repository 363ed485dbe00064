// Stand-in for the download library (com.ss.android.downloadlib): the AdWebViewDownloadManagerImpl singleton that TTDownloader hands out.
package com.ss.android.downloadlib;

import com.ss.android.downloadad.api.AdWebViewDownloadManager;

public class AdWebViewDownloadManagerImpl implements AdWebViewDownloadManager {
    private static final AdWebViewDownloadManagerImpl sInstance = new AdWebViewDownloadManagerImpl();

    public static AdWebViewDownloadManagerImpl inst() {
        return sInstance;
    }
}
