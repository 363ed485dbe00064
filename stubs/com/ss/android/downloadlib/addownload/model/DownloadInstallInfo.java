// Stand-in for the download library (com.ss.android.downloadlib.addownload.model): an app whose install state is asked for.
package com.ss.android.downloadlib.addownload.model;

public class DownloadInstallInfo {
    public String packageName;
    public boolean installed;

    public DownloadInstallInfo(String packageName) {
        this.packageName = packageName;
    }
}
