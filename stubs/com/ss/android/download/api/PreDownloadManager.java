// Stand-in for the download library (com.ss.android.download.api): the pre-download manager handed out by TTDownloader.
package com.ss.android.download.api;

public interface PreDownloadManager {
}
