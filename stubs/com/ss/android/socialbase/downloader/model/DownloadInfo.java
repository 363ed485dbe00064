// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): one download: where it comes from, where it is saved, its state and progress.
package com.ss.android.socialbase.downloader.model;

import java.io.File;

public class DownloadInfo {
    private final int id;
    private final String url;
    private final String savePath;
    private final String name;
    private final String mimeType;
    private volatile int status;
    private volatile long curBytes;
    private volatile long totalBytes = -1;

    public DownloadInfo(int id, String url, String savePath, String name, String mimeType) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.name = name;
        this.mimeType = mimeType;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getName() {
        return name;
    }

    public String getTargetFilePath() {
        return savePath + File.separator + name;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCurBytes() {
        return curBytes;
    }

    public void setCurBytes(long curBytes) {
        this.curBytes = curBytes;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }
}
