// Stand-in for the download library (com.ss.android.downloadad.api): handler of completed ad-download events handed out by TTDownloader.
package com.ss.android.downloadad.api;

public interface AdDownloadCompletedEventHandler {
}
