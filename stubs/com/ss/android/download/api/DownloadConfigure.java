// Stand-in for the download library (com.ss.android.download.api): configuration surface of TTDownloader; each setter hands its value to GlobalInfo.
package com.ss.android.download.api;

import com.ss.android.download.api.config.AppStatusChangeListener;
import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.config.DownloadAutoInstallInterceptListener;
import com.ss.android.download.api.config.DownloadClearSpaceListener;
import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.config.DownloadNetworkFactory;
import com.ss.android.download.api.config.DownloadSettings;
import com.ss.android.download.api.config.DownloadUIFactory;
import com.ss.android.download.api.config.IDownloadCustomChecker;
import com.ss.android.downloadlib.BaseDownloadMonitorListener;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

public interface DownloadConfigure {
    DownloadConfigure setEventLogger(DownloadEventLogger logger);

    DownloadConfigure setDownloadUIFactory(DownloadUIFactory factory);

    DownloadConfigure setDownloadNetworkFactory(DownloadNetworkFactory factory);

    DownloadConfigure setActionListener(DownloadActionListener listener);

    DownloadConfigure setDownloadMonitorListener(BaseDownloadMonitorListener listener);

    DownloadConfigure setDownloadSettings(DownloadSettings settings);

    DownloadConfigure setAppStatusChangeListener(AppStatusChangeListener listener);

    DownloadConfigure setDownloadAutoInstallInterceptListener(DownloadAutoInstallInterceptListener listener);

    DownloadConfigure setFileProviderAuthority(String authority);

    DownloadConfigure setDownloadClearSpaceListener(DownloadClearSpaceListener listener);

    DownloadConfigure setDownloadCustomChecker(IDownloadCustomChecker checker);

    void initDownloader(DownloaderBuilder builder);
}
