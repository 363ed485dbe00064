// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): told on a worker thread each time a download's state or progress changes.
package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface IDownloadListener {
    void onStatusChanged(DownloadInfo info, BaseException e);
}
