// Stand-in for the download library (com.ss.android.downloadlib): the DataProvider singleton that TTDownloader hands out.
package com.ss.android.downloadlib;

public class DataProvider {
    private static final DataProvider sInstance = new DataProvider();

    public static DataProvider getInstance() {
        return sInstance;
    }
}
