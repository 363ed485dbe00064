// Stand-in for the download library (com.ss.android.download.api): a snapshot of a download's state; GameDownloadManager reads these fields by name.
package com.ss.android.download.api.model;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class DownloadShortInfo {
    public long id;
    public int status;
    public long totalBytes;
    public long currentBytes;
    public String fileName;
    public int failStatus;
    public boolean onlyWifi;

    public DownloadShortInfo(long id, DownloadInfo info, BaseException e) {
        this.id = id;
        status = info.getStatus();
        totalBytes = info.getTotalBytes();
        currentBytes = info.getCurBytes();
        fileName = info.getTargetFilePath();
        failStatus = e != null ? e.getErrorCode() : 0;
    }
}
