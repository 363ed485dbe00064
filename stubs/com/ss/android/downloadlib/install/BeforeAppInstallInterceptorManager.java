// Stand-in for the download library (com.ss.android.downloadlib.install): asks the host's DownloadAutoInstallInterceptListener whether a finished APK may be installed.
package com.ss.android.downloadlib.install;

import com.ss.android.download.api.config.DownloadAutoInstallInterceptListener;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;

public class BeforeAppInstallInterceptorManager {
    private static final BeforeAppInstallInterceptorManager sInstance = new BeforeAppInstallInterceptorManager();

    public static BeforeAppInstallInterceptorManager getInstance() {
        return sInstance;
    }

    public boolean intercept(DownloadInfo info) {
        DownloadAutoInstallInterceptListener listener = GlobalInfo.getDownloadAutoInstallInterceptListener();
        return listener != null && listener.installIntercept(new File(info.getTargetFilePath()).isFile());
    }
}
