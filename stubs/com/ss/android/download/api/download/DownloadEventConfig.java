// Stand-in for the download library (com.ss.android.download.api): the tag and labels a download's events are logged under.
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
    String getClickButtonTag();

    String getClickStartLabel();

    String getDownloadFailedLabel();

    boolean isEnableV3Event();
}
