// Stand-in for the download library's downloader (com.ss.android.socialbase.downloader): reads the host's settings JSON (DownloadConfigure.setDownloadSettings).
package com.ss.android.socialbase.downloader.setting;

import com.ss.android.downloadlib.addownload.GlobalInfo;

public class DownloadSetting {

    public static DownloadSetting obtainGlobal() {
        return new DownloadSetting();
    }

    /**
     * This stub ignores downloadId, so every download reads the same global settings that
     * obtainGlobal gives. In the library, a download can carry its own settings on top of the
     * global ones.
     */
    public static DownloadSetting obtain(int downloadId) {
        return new DownloadSetting();
    }

    public int optInt(String key, int defaultValue) {
        return GlobalInfo.getDownloadSettings().optInt(key, defaultValue);
    }

    public boolean optBugFix(String key, boolean defaultValue) {
        return optInt(key, defaultValue ? 1 : 0) == 1;
    }
}
