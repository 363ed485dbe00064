// Stand-in for the download library (com.ss.android.downloadlib.addownload): the listener for downloads reserved until Wi-Fi is back.
package com.ss.android.downloadlib.addownload;

public class ReserveWifiStatusImpl {
}
