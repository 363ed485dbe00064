// Stand-in for the download library (com.ss.android.download.api): told when any download starts, ends, fails, is canceled or installed.
package com.ss.android.download.api.download.extend;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface DownloadCompletedListener {
    void onDownloadStart(DownloadModel model, DownloadController controller, DownloadEventConfig eventConfig);

    void onDownloadFinished(DownloadInfo info, String finalLandingPage);

    void onDownloadFailed(DownloadInfo info, BaseException e, String finalLandingPage);

    void onCanceled(DownloadInfo info);

    void onInstalled(DownloadInfo info, String finalLandingPage);
}
