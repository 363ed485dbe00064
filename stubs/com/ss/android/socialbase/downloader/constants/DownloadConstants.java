// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): shared constants.
package com.ss.android.socialbase.downloader.constants;

public class DownloadConstants {
    public static final String MIME_APK = "application/vnd.android.package-archive";
}
