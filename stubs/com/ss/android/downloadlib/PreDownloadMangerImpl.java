// Stand-in for the download library (com.ss.android.downloadlib): the PreDownloadMangerImpl singleton that TTDownloader hands out.
package com.ss.android.downloadlib;

import com.ss.android.download.api.PreDownloadManager;

public class PreDownloadMangerImpl implements PreDownloadManager {
    private static final PreDownloadMangerImpl sInstance = new PreDownloadMangerImpl();

    public static PreDownloadMangerImpl getInstance() {
        return sInstance;
    }
}
