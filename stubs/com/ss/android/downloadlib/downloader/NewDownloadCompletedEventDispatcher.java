// Stand-in for the download library (com.ss.android.downloadlib.downloader): passes the end of each app download to DownloadDispatcher's completed listeners.
package com.ss.android.downloadlib.downloader;

import android.content.Context;

import com.ss.android.downloadlib.DownloadDispatcher;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public class NewDownloadCompletedEventDispatcher implements IDownloadListener {

    public NewDownloadCompletedEventDispatcher(Context context) {
    }

    @Override
    public void onStatusChanged(DownloadInfo info, BaseException e) {
        switch (info.getStatus()) {
            case DownloadStatus.SUCCESSED:
                DownloadDispatcher.getInstance().notifyDownloadFinished(info, null);
                break;
            case DownloadStatus.FAILED:
                DownloadDispatcher.getInstance().notifyDownloadFailed(info, e, null);
                break;
            case DownloadStatus.CANCELED:
                DownloadDispatcher.getInstance().notifyDownloadCanceled(info);
                break;
            default:
        }
    }
}
