// Stand-in for the download library (com.ss.android.downloadlib): the AdDownloadCompletedEventHandlerImpl singleton that TTDownloader hands out.
package com.ss.android.downloadlib;

import com.ss.android.downloadad.api.AdDownloadCompletedEventHandler;

public class AdDownloadCompletedEventHandlerImpl implements AdDownloadCompletedEventHandler {
    private static final AdDownloadCompletedEventHandlerImpl sInstance = new AdDownloadCompletedEventHandlerImpl();

    public static AdDownloadCompletedEventHandlerImpl getInstance() {
        return sInstance;
    }
}
