// Stand-in for the download library's app downloader (com.ss.android.socialbase.appdownloader): saves APKs in the app's download folder, hands their end to the completed-event dispatcher and installs them.
package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ss.android.downloadlib.BaseDownloadMonitorListener;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.ReserveWifiStatusImpl;
import com.ss.android.downloadlib.downloader.AppDownloadLaunchResumeListener;
import com.ss.android.downloadlib.downloader.NewDownloadCompletedEventDispatcher;
import com.ss.android.downloadlib.downloader.NewDownloadDepend;
import com.ss.android.downloadlib.install.BeforeAppInstallInterceptorManager;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppDownloader {

    private static final AppDownloader sInstance = new AppDownloader();

    private NewDownloadCompletedEventDispatcher mCompletedEventDispatcher;
    private AppDownloadLaunchResumeListener mLaunchResumeListener;
    private ReserveWifiStatusImpl mReserveWifiStatusListener;
    private BeforeAppInstallInterceptorManager mInstallInterceptor;

    public static AppDownloader getInstance() {
        return sInstance;
    }

    /**
     * Only completedEventDispatcher is kept in this stub. Context, configName, depend and
     * monitorListener are ignored, so none of them changes how downloads run here, unlike the
     * library's init, which uses them to set up its downloader.
     */
    public void init(Context context, String configName, NewDownloadDepend depend,
                     NewDownloadCompletedEventDispatcher completedEventDispatcher, BaseDownloadMonitorListener monitorListener) {
        mCompletedEventDispatcher = completedEventDispatcher;
    }

    public void setAppDownloadLaunchResumeListener(AppDownloadLaunchResumeListener listener) {
        mLaunchResumeListener = listener;
    }

    public void setReserveWifiStatusListener(ReserveWifiStatusImpl listener) {
        mReserveWifiStatusListener = listener;
    }

    public void setBeforeAppInstallInterceptor(BeforeAppInstallInterceptorManager interceptor) {
        mInstallInterceptor = interceptor;
    }

    public DownloadInfo getAppDownloadInfo(Context context, String url) {
        return Downloader.getInstance(context).getDownloadInfo(url, getSavePath(context));
    }

    public List<DownloadInfo> getDownloadingDownloadInfosWithMimeType(Context context) {
        List<DownloadInfo> result = new ArrayList<>();
        for (DownloadInfo info : Downloader.getInstance(context).getUnCompletedDownloadInfosWithMimeType(DownloadConstants.MIME_APK)) {
            if (DownloadStatus.isDownloading(info.getStatus())) {
                result.add(info);
            }
        }
        return result;
    }

    public DownloadInfo addDownloadTask(final Context context, String url, final IDownloadListener listener) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = Integer.toHexString(url.hashCode()) + ".apk";
        }
        return Downloader.getInstance(context).download(url, getSavePath(context), name, DownloadConstants.MIME_APK, new IDownloadListener() {
            @Override
            public void onStatusChanged(DownloadInfo info, BaseException e) {
                listener.onStatusChanged(info, e);
                mCompletedEventDispatcher.onStatusChanged(info, e);
                if (info.getStatus() == DownloadStatus.SUCCESSED) {
                    startInstall(context, info);
                }
            }
        });
    }

    public void startInstall(Context context, DownloadInfo info) {
        if (mInstallInterceptor != null && mInstallInterceptor.intercept(info)) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, GlobalInfo.getFileProviderAuthority(), new File(info.getTargetFilePath()));
        context.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, info.getMimeType())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    private static String getSavePath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return (dir != null ? dir : new File(context.getFilesDir(), Environment.DIRECTORY_DOWNLOADS)).getPath();
    }
}
