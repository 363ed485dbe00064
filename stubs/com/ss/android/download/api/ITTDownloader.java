// Stand-in for the download library (com.ss.android.download.api): the downloader interface TTDownloader implements.
package com.ss.android.download.api;

import android.content.Context;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.downloadad.api.AdDownloadCompletedEventHandler;
import com.ss.android.downloadad.api.AdWebViewDownloadManager;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

public interface ITTDownloader {
    void action(String url, long id, int status, DownloadEventConfig eventConfig, DownloadController controller);

    void action(String url, long id, int status, DownloadEventConfig eventConfig, DownloadController controller, DownloadModel model);

    void action(String url, long id, int status, DownloadEventConfig eventConfig, DownloadController controller,
                OnItemClickListener onItemClickListener, IDownloadButtonClickListener buttonClickListener);

    void action(String url, long id, int status);

    void action(String url, int status, DownloadEventConfig eventConfig);

    void cancel(String url, boolean delete);

    void cancel(String url);

    void bind(Context context, int id, DownloadStatusChangeListener listener, DownloadModel model);

    void bind(int id, DownloadStatusChangeListener listener, DownloadModel model);

    void unbind(String url, int id);

    boolean isStarted(String url);

    void addDownloadCompletedListener(DownloadCompletedListener listener);

    void removeDownloadCompletedListener(DownloadCompletedListener listener);

    DownloadConfigure getDownloadConfigure();

    DownloadInfo getDownloadInfo(String url);

    DownloadInfo getDownloadInfo(String url, String savePath);

    AdDownloadCompletedEventHandler getAdDownloadCompletedEventHandler();

    AdWebViewDownloadManager getAdWebViewDownloadManager();
}
