// Stand-in for the download library (com.ss.android.downloadlib.addownload.dialog): the dialog manager singleton TTDownloader hands out.
package com.ss.android.downloadlib.addownload.dialog;

public class AdDownloadDialogManager {
    private static final AdDownloadDialogManager sInstance = new AdDownloadDialogManager();

    public static AdDownloadDialogManager Instance() {
        return sInstance;
    }
}
