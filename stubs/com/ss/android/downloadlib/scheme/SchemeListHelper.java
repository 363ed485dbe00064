// Stand-in for the download library (com.ss.android.downloadlib.scheme): the scheme list helper singleton TTDownloader hands out.
package com.ss.android.downloadlib.scheme;

public class SchemeListHelper {
    private static final SchemeListHelper sInstance = new SchemeListHelper();

    public static SchemeListHelper inst() {
        return sInstance;
    }
}
