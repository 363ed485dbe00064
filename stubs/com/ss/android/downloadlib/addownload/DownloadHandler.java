// Stand-in for the download library (com.ss.android.downloadlib.addownload): what DownloadDispatcher keeps per download URL.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;

public interface DownloadHandler {
    DownloadHandler setContext(Context context);

    DownloadHandler addStatusChangeListener(int type, DownloadStatusChangeListener listener);

    DownloadHandler setDownloadModel(DownloadModel model);

    DownloadHandler setModelId(long modelId);

    DownloadHandler setDownloadEventConfig(DownloadEventConfig eventConfig);

    DownloadHandler setDownloadController(DownloadController controller);

    DownloadHandler setOnItemClickListener(OnItemClickListener listener);

    DownloadHandler setDownloadButtonClickListener(IDownloadButtonClickListener listener);

    void onBind();

    boolean onUnbind(int type);

    boolean isBind();

    long getLastWorkTime();

    void resetHandlerInfo();

    boolean isDownloadStarted();

    void handleDownload(int clickType);

    void cancelDownload(boolean removeTask);
}
