// Stand-in for the download library (com.ss.android.downloadlib.downloader): the app downloader's dependency on this library.
package com.ss.android.downloadlib.downloader;

public class NewDownloadDepend {
}
