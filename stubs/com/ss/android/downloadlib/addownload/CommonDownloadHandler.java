// Stand-in for the download library (com.ss.android.downloadlib.addownload): one URL's download; starts it through AppDownloader and tells the bound listeners its state on the main thread.
package com.ss.android.downloadlib.addownload;

import android.content.Context;

import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.downloadlib.DownloadDispatcher;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.event.AdEventHandler;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommonDownloadHandler implements DownloadHandler, IDownloadListener {
    private final Map<Integer, DownloadStatusChangeListener> mListeners = new ConcurrentHashMap<>();
    private Context mContext;
    private DownloadModel mModel;
    private long mModelId;
    private DownloadEventConfig mEventConfig;
    private DownloadController mController;
    private volatile DownloadInfo mInfo;
    private long mLastWorkTime;

    @Override
    public DownloadHandler setContext(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public DownloadHandler addStatusChangeListener(int type, DownloadStatusChangeListener listener) {
        if (listener != null) {
            mListeners.put(type, listener);
        }
        return this;
    }

    @Override
    public DownloadHandler setDownloadModel(DownloadModel model) {
        mModel = model;
        return this;
    }

    @Override
    public DownloadHandler setModelId(long modelId) {
        mModelId = modelId;
        return this;
    }

    @Override
    public DownloadHandler setDownloadEventConfig(DownloadEventConfig eventConfig) {
        mEventConfig = eventConfig;
        return this;
    }

    @Override
    public DownloadHandler setDownloadController(DownloadController controller) {
        mController = controller;
        return this;
    }

    @Override
    public DownloadHandler setOnItemClickListener(OnItemClickListener listener) {
        // The listener is dropped in this stub, as is the button click listener below, whereas the
        // library's handler keeps both.
        return this;
    }

    @Override
    public DownloadHandler setDownloadButtonClickListener(IDownloadButtonClickListener listener) {
        return this;
    }

    @Override
    public void onBind() {
        mLastWorkTime = System.currentTimeMillis();
        DownloadInfo info = mModel == null ? null : AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), mModel.getDownloadUrl());
        mInfo = info;
        notifyListeners(info == null ? null : new DownloadShortInfo(mModel.getId(), info, null));
    }

    @Override
    public boolean onUnbind(int type) {
        mLastWorkTime = System.currentTimeMillis();
        mListeners.remove(type);
        return mListeners.isEmpty();
    }

    @Override
    public boolean isBind() {
        return !mListeners.isEmpty();
    }

    @Override
    public long getLastWorkTime() {
        return mLastWorkTime;
    }

    @Override
    public void resetHandlerInfo() {
        mListeners.clear();
        mContext = null;
        mModel = null;
        mEventConfig = null;
        mController = null;
        mInfo = null;
    }

    @Override
    public boolean isDownloadStarted() {
        DownloadInfo info = mInfo;
        return info != null && (DownloadStatus.isDownloading(info.getStatus()) || info.getStatus() == DownloadStatus.SUCCESSED);
    }

    /**
     * Starts the download unless it is running; a finished APK still on disk is installed again
     * instead.
     */
    @Override
    public void handleDownload(int clickType) {
        mLastWorkTime = System.currentTimeMillis();
        DownloadInfo info = mInfo;
        if (mModel == null || info != null && DownloadStatus.isDownloading(info.getStatus())) {
            return;
        }
        if (info != null && info.getStatus() == DownloadStatus.SUCCESSED && new File(info.getTargetFilePath()).exists()) {
            AppDownloader.getInstance().startInstall(GlobalInfo.getContext(), info);
            return;
        }
        if (mModelId == 0) {
            mModelId = mModel.getId();
        }
        sendEvent(mEventConfig == null ? null : mEventConfig.getClickStartLabel());
        DownloadActionListener actionListener = GlobalInfo.getDownloadActionListener();
        if (actionListener != null) {
            actionListener.onItemStart(mContext, mModel, mController);
        }
        mInfo = AppDownloader.getInstance().addDownloadTask(GlobalInfo.getContext(), mModel.getDownloadUrl(), this);
        ModelManager.getInstance().addNativeModel(new NativeDownloadModel(mModel, mInfo.getId()));
        DownloadDispatcher.getInstance().notifyDownloadStart(mModel, mController, mEventConfig);
    }

    @Override
    public void cancelDownload(boolean removeTask) {
        DownloadInfo info = mInfo;
        if (info != null) {
            Downloader.getInstance(GlobalInfo.getContext()).cancel(info.getId(), removeTask);
        }
    }

    /**
     * Runs on the download thread: the state is copied there and handed to the listeners on the
     * main thread.
     */
    @Override
    public void onStatusChanged(DownloadInfo info, BaseException e) {
        DownloadModel model = mModel;
        if (model == null || !info.getUrl().equals(model.getDownloadUrl())) {
            return;
        }
        mInfo = info;
        if (info.getStatus() == DownloadStatus.FAILED) {
            sendEvent(mEventConfig == null ? null : mEventConfig.getDownloadFailedLabel());
        }
        final DownloadShortInfo shortInfo = new DownloadShortInfo(mModelId, info, e);
        DownloadDispatcher.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(shortInfo);
            }
        });
    }

    private void notifyListeners(DownloadShortInfo shortInfo) {
        int percent = shortInfo != null && shortInfo.totalBytes > 0 ? (int) (shortInfo.currentBytes * 100 / shortInfo.totalBytes) : 0;
        for (DownloadStatusChangeListener listener : mListeners.values()) {
            if (shortInfo == null) {
                listener.onIdle();
                continue;
            }
            switch (shortInfo.status) {
                case DownloadStatus.START:
                    listener.onDownloadStart(mModel, mController);
                    break;
                case DownloadStatus.RUNNING:
                    listener.onDownloadActive(shortInfo, percent);
                    break;
                case DownloadStatus.PAUSED:
                    listener.onDownloadPaused(shortInfo, percent);
                    break;
                case DownloadStatus.FAILED:
                    listener.onDownloadFailed(shortInfo);
                    break;
                case DownloadStatus.SUCCESSED:
                    listener.onDownloadFinished(shortInfo);
                    break;
                default:
                    listener.onIdle();
            }
        }
    }

    private void sendEvent(String label) {
        if (label != null) {
            AdEventHandler.getInstance().sendEvent(mEventConfig.getClickButtonTag(), label, null, mModel, mEventConfig, mController);
        }
    }
}
