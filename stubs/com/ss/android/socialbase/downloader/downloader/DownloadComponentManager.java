// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): holds the listener for the downloader's inner events.
package com.ss.android.socialbase.downloader.downloader;

import com.ss.android.downloadlib.downloader.InnerEventListenerImpl;

public class DownloadComponentManager {
    private static InnerEventListenerImpl sDownloadEventListener;

    public static void setDownloadEventListener(InnerEventListenerImpl listener) {
        sDownloadEventListener = listener;
    }
}
