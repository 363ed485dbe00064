// Stand-in for the download library (com.ss.android.downloadad.api): manager of downloads started from web pages, handed out by TTDownloader.
package com.ss.android.downloadad.api;

public interface AdWebViewDownloadManager {
}
