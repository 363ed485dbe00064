// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): the states of a DownloadInfo; positive values are in progress.
package com.ss.android.socialbase.downloader.constants;

public class DownloadStatus {
    public static final int START = 1;
    public static final int RUNNING = 4;
    public static final int FAILED = -1;
    public static final int PAUSED = -2;
    public static final int SUCCESSED = -3;
    public static final int CANCELED = -4;

    public static boolean isDownloading(int status) {
        return status > 0;
    }
}
