// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): options for the downloader, handed to it by DownloadConfigure.initDownloader.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

public class DownloaderBuilder {
    private IDownloadHttpService httpService;

    public DownloaderBuilder(Context context) {
    }

    public DownloaderBuilder httpService(IDownloadHttpService httpService) {
        this.httpService = httpService;
        return this;
    }

    public IDownloadHttpService getHttpService() {
        return httpService;
    }
}
