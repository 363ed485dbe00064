// Stand-in for the download library (com.ss.android.downloadlib): TTDownloader's configuration; what the library reads goes to GlobalInfo, the rest is kept here.
package com.ss.android.downloadlib;

import com.ss.android.download.api.DownloadConfigure;
import com.ss.android.download.api.config.AppStatusChangeListener;
import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.config.DownloadAutoInstallInterceptListener;
import com.ss.android.download.api.config.DownloadClearSpaceListener;
import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.config.DownloadNetworkFactory;
import com.ss.android.download.api.config.DownloadSettings;
import com.ss.android.download.api.config.DownloadUIFactory;
import com.ss.android.download.api.config.IDownloadCustomChecker;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;

class DownloadConfigureImpl implements DownloadConfigure {

    @Override
    public DownloadConfigure setEventLogger(DownloadEventLogger logger) {
        GlobalInfo.setDownloadEventLogger(logger);
        return this;
    }

    @Override
    public DownloadConfigure setDownloadUIFactory(DownloadUIFactory factory) {
        // This setter ignores its argument in this stub, as do the ones for the monitor listener,
        // app status listener, clear space listener and custom checker; the library's
        // implementation hands each of them to GlobalInfo.
        return this;
    }

    @Override
    public DownloadConfigure setDownloadNetworkFactory(DownloadNetworkFactory factory) {
        GlobalInfo.setDownloadNetworkFactory(factory);
        return this;
    }

    @Override
    public DownloadConfigure setActionListener(DownloadActionListener listener) {
        GlobalInfo.setDownloadActionListener(listener);
        return this;
    }

    @Override
    public DownloadConfigure setDownloadMonitorListener(BaseDownloadMonitorListener listener) {
        return this;
    }

    @Override
    public DownloadConfigure setDownloadSettings(DownloadSettings settings) {
        GlobalInfo.setDownloadSettings(settings);
        return this;
    }

    @Override
    public DownloadConfigure setAppStatusChangeListener(AppStatusChangeListener listener) {
        return this;
    }

    @Override
    public DownloadConfigure setDownloadAutoInstallInterceptListener(DownloadAutoInstallInterceptListener listener) {
        GlobalInfo.setDownloadAutoInstallInterceptListener(listener);
        return this;
    }

    @Override
    public DownloadConfigure setFileProviderAuthority(String authority) {
        GlobalInfo.setFileProviderAuthority(authority);
        return this;
    }

    @Override
    public DownloadConfigure setDownloadClearSpaceListener(DownloadClearSpaceListener listener) {
        return this;
    }

    @Override
    public DownloadConfigure setDownloadCustomChecker(IDownloadCustomChecker checker) {
        return this;
    }

    @Override
    public void initDownloader(DownloaderBuilder builder) {
        Downloader.getInstance(GlobalInfo.getContext()).init(builder);
    }
}
