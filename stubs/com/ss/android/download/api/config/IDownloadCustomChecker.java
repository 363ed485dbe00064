// Stand-in for the download library (com.ss.android.download.api): the host's custom check hook.
package com.ss.android.download.api.config;

public interface IDownloadCustomChecker {
    boolean isOpenUpgradeChecker();
}
