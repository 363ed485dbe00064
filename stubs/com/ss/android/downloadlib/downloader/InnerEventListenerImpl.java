// Stand-in for the download library (com.ss.android.downloadlib.downloader): the listener for the downloader's inner events.
package com.ss.android.downloadlib.downloader;

public class InnerEventListenerImpl {
}
