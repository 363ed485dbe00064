// Stand-in for the download library (com.ss.android.downloadlib): receives the downloader's monitor reports; the base reports failures to the TTMonitor.
package com.ss.android.downloadlib;

import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class BaseDownloadMonitorListener {
    public void onAppDownloadMonitorSend(DownloadInfo downloadInfo, BaseException e, int scene) {
        if (e != null) {
            GlobalInfo.getTTMonitor().monitorException(e, "download " + downloadInfo.getUrl() + " scene " + scene);
        }
    }
}
