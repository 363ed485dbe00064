/*
 * Keeps one process-wide dispatcher that maps each download URL to a DownloadHandler and forwards
 * bind, click actions, cancel and unbind calls to it. Handlers move between two pools: bind takes
 * one from the idle list or creates a new one and stores it under the URL. unbind returns a
 * handler to the idle list once the handler's onUnbind returns true. Idle handlers left unbound
 * past a 300,000 ms window are reset and dropped, and unbind runs this sweep at most once per
 * window. A separate list of completion listeners is told of start, cancel, failure, finish and
 * install on the main thread.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.downloadlib.addownload.CommonDownloadHandler;
import com.ss.android.downloadlib.addownload.DownloadHandler;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载中转站
 */
public class DownloadDispatcher {

    // 缓存池清理间隔
    private static final long CLEAR_HANDLER_POOL_DURATION = 300000L;
    /**
     * Idle handlers waiting for reuse; as a CopyOnWriteArrayList, the cleanup loop iterates a
     * snapshot while other calls add or remove entries.
     */
    private final List<DownloadHandler> mUsableDownloadHandlerPool;
    /**
     * Bound handlers keyed by download URL; a URL maps to at most one handler, and a later put for
     * the same URL replaces the earlier entry.
     */
    private final Map<String, DownloadHandler> mUsingDownloadHandlerPool;
    /**
     * Holds either DownloadCompletedListener objects or SoftReference wrappers around them,
     * depending on the fix_listener_oom setting at add time, so the element type is Object and
     * every notify method checks both forms.
     */
    private final CopyOnWriteArrayList<Object> mDownloadCompletedListenerList;
    /**
     * Bound to the main looper, so every notify method's callbacks run on the main thread
     * whichever thread reported the event.
     */
    private final Handler mainHandler;
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private volatile static DownloadDispatcher sAdDownloadDispatcher;
    // 缓存池上次清理时间
    private long mLastClearHandlerPoolTimeStamp;

    private DownloadDispatcher() {
        mUsableDownloadHandlerPool = new CopyOnWriteArrayList<>();
        mUsingDownloadHandlerPool = new ConcurrentHashMap<>();
        mDownloadCompletedListenerList = new CopyOnWriteArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 清理可以使用的下载缓存池
     */
    private void clearUsableHandlerPool() {
        // One timestamp is taken for the whole sweep, so every handler is measured against the
        // same moment.
        long currentTimeMillis = System.currentTimeMillis();
        // Matches are collected first and removed with a single removeAll after the loop.
        List<DownloadHandler> clearPool = new ArrayList<>();
        for (DownloadHandler handler : mUsableDownloadHandlerPool) {
            // 仅清理未绑定且闲置超过清理间隔的handler
            if (!handler.isBind()) {
                // Example: a handler that last worked at 1,000,000 ms and is checked at 1,400,000
                // ms has idled 400,000 ms, which is above 300,000, so it is reset and dropped.
                // Checked at 1,250,000 ms, it would stay.
                long duration = currentTimeMillis - handler.getLastWorkTime();
                if (duration > CLEAR_HANDLER_POOL_DURATION) {
                    handler.resetHandlerInfo();
                    clearPool.add(handler);
                }
            }
        }
        if (!clearPool.isEmpty()) {
            mUsableDownloadHandlerPool.removeAll(clearPool);
        }
    }

    /**
     * Builds a fresh CommonDownloadHandler and wires in the context, the listener and the model,
     * in that chained order. It then calls onBind and registers the handler under the model's URL,
     * so later action, cancel and unbind calls find it. A null model is ignored.
     */
    private void createNewHandler(Context context, int downloadStatusChangeListenerType,
                                  DownloadStatusChangeListener downloadStatusChangeListener,
                                  DownloadModel downloadModel) {
        if (downloadModel == null) {
            return;
        }
        DownloadHandler downloadHandler = new CommonDownloadHandler();
        downloadHandler.setContext(context)
                .addStatusChangeListener(downloadStatusChangeListenerType,
                        downloadStatusChangeListener)
                .setDownloadModel(downloadModel)
                .onBind();
        mUsingDownloadHandlerPool.put(downloadModel.getDownloadUrl(), downloadHandler);
    }

    /**
     * The unsynchronized first check skips the lock once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each building an instance.
     */
    public static DownloadDispatcher getInstance() {
        if (sAdDownloadDispatcher == null) {
            synchronized (DownloadDispatcher.class) {
                if (sAdDownloadDispatcher == null) {
                    sAdDownloadDispatcher = new DownloadDispatcher();
                }
            }
        }
        return sAdDownloadDispatcher;
    }

    /**
     * Throttles the idle sweep to at most once per 300,000 ms window. The timestamp starts at 0,
     * so the first call always passes, because the difference is the full epoch time.
     */
    private void tryClearHandlerPool() {
        long currentTimeMillis = System.currentTimeMillis();
        long duration = currentTimeMillis - mLastClearHandlerPoolTimeStamp;
        if (duration < CLEAR_HANDLER_POOL_DURATION) {
            return;
        }
        // The timestamp advances even when the pool is empty, so the next window starts now either
        // way.
        mLastClearHandlerPoolTimeStamp = currentTimeMillis;
        if (!mUsableDownloadHandlerPool.isEmpty()) {
            clearUsableHandlerPool();
        }
    }

    /**
     * Synchronized so two threads cannot both see a non-empty pool and race on remove(0). The size
     * is checked again here because bind's isEmpty check runs outside the lock, and the method
     * falls back to creating a handler when the pool is empty.
     */
    private synchronized void tryReuseIdleHandler(Context context, int downloadStatusChangeListenerType,
                                                  DownloadStatusChangeListener downloadStatusChangeListener, DownloadModel downloadModel) {
        if (mUsableDownloadHandlerPool.size() > 0) {
            // Index 0 holds the handler returned to the pool earliest among those left, since
            // unbind appends to the end.
            DownloadHandler downloadHandler = mUsableDownloadHandlerPool.remove(0);
            downloadHandler.setContext(context).addStatusChangeListener(downloadStatusChangeListenerType,
                    downloadStatusChangeListener).setDownloadModel(downloadModel).onBind();
            mUsingDownloadHandlerPool.put(downloadModel.getDownloadUrl(), downloadHandler);
        } else {
            createNewHandler(context, downloadStatusChangeListenerType, downloadStatusChangeListener, downloadModel);
        }
    }

    /**
     * Passes no event config or controller; that overload in turn passes no item or button click
     * listeners to the seven-argument action.
     */
    public void action(String downloadUrl, long modelId, int clickButtonType) {
        action(downloadUrl, modelId, clickButtonType, null, null);
    }

    /**
     * Null listeners are ignored. Duplicates are not filtered, so adding the same listener twice
     * makes it receive each event twice.
     */
    public void addDownloadCompletedListener(DownloadCompletedListener completedListener) {
        if (completedListener != null) {
            // With this setting on, only a SoftReference is stored, so the list does not keep the
            // listener reachable by itself. The garbage collector may clear it, and later events
            // then skip it.
            if (DownloadSetting.obtainGlobal().optBugFix("fix_listener_oom", false)) {
                mDownloadCompletedListenerList.add(new SoftReference<>(completedListener));
            } else {
                mDownloadCompletedListenerList.add(completedListener);
            }
        }
    }

    /**
     * Reuses the handler already mapped to the model's URL, else takes an idle one, else creates
     * one. Null models and models with an empty URL are ignored.
     */
    public void bind(Context context, int downloadStatusChangeListenerType,
                     DownloadStatusChangeListener downloadStatusChangeListener,
                     DownloadModel downloadModel) {
        if (downloadModel == null) {
            return;
        }
        if (TextUtils.isEmpty(downloadModel.getDownloadUrl())) {
            return;
        }
        DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadModel.getDownloadUrl());
        if (downloadHandler != null) {
            // A second bind for the same URL passes the new listener and model to the existing
            // handler instead of creating another.
            downloadHandler.setContext(context).addStatusChangeListener(downloadStatusChangeListenerType,
                    downloadStatusChangeListener).setDownloadModel(downloadModel).onBind();
            return;
        }
        // This emptiness check is only a fast path; tryReuseIdleHandler checks again under its
        // lock.
        if (!mUsableDownloadHandlerPool.isEmpty()) {
            tryReuseIdleHandler(context, downloadStatusChangeListenerType, downloadStatusChangeListener, downloadModel);
        } else {
            createNewHandler(context, downloadStatusChangeListenerType, downloadStatusChangeListener, downloadModel);
        }
    }

    /**
     * Cancels without asking the handler to remove the download task.
     */
    public void cancel(String downloadUrl) {
        cancel(downloadUrl, false);
    }

    /**
     * Returns null when no handlers are bound, the URL is empty, nothing is mapped to it, or the
     * mapped handler is not a CommonDownloadHandler.
     */
    public CommonDownloadHandler getCommonDownloadHandler(String downloadUrl) {
        if (mUsingDownloadHandlerPool != null && mUsingDownloadHandlerPool.size() != 0) {
            if (TextUtils.isEmpty(downloadUrl)) {
                return null;
            } else {
                DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
                return downloadHandler instanceof CommonDownloadHandler ? (CommonDownloadHandler) downloadHandler : null;
            }
        } else {
            return null;
        }
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns false for an empty or unbound URL; otherwise returns the handler's own
     * isDownloadStarted answer.
     */
    public boolean isStarted(String downloadUrl) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return false;
        } else {
            DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
            return downloadHandler != null && downloadHandler.isDownloadStarted();
        }
    }

    public void notifyDownloadCanceled(final DownloadInfo downloadInfo) {
        // Posting defers the loop to the main thread, so this returns before any listener runs,
        // and the loop sees the list as it is when it runs, not at post time.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : mDownloadCompletedListenerList) {
                    if (listener instanceof DownloadCompletedListener) {
                        ((DownloadCompletedListener) listener).onCanceled(downloadInfo);
                    } else if (listener instanceof SoftReference) {
                        SoftReference softReference = (SoftReference) listener;
                        // A cleared reference yields null, which fails instanceof, so a collected
                        // listener is skipped without error while its entry stays in the list.
                        if (softReference.get() instanceof DownloadCompletedListener) {
                            ((DownloadCompletedListener) softReference.get()).onCanceled(downloadInfo);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same main-thread dispatch as notifyDownloadCanceled and forwards the info, the
     * cause and finalLandingPage to onDownloadFailed.
     */
    public void notifyDownloadFailed(final DownloadInfo downloadInfo, final BaseException downloadPauseCause, final String finalLandingPage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : mDownloadCompletedListenerList) {
                    if (listener instanceof DownloadCompletedListener) {
                        ((DownloadCompletedListener) listener).onDownloadFailed(downloadInfo, downloadPauseCause, finalLandingPage);
                    } else if (listener instanceof SoftReference) {
                        SoftReference softReference = (SoftReference) listener;
                        if (softReference.get() instanceof DownloadCompletedListener) {
                            ((DownloadCompletedListener) softReference.get()).onDownloadFailed(downloadInfo, downloadPauseCause, finalLandingPage);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same main-thread dispatch, calling onDownloadFinished on plain and still-live
     * soft-referenced listeners.
     */
    public void notifyDownloadFinished(final DownloadInfo downloadInfo, final String finalLandingPage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : mDownloadCompletedListenerList) {
                    if (listener instanceof DownloadCompletedListener) {
                        ((DownloadCompletedListener) listener).onDownloadFinished(downloadInfo, finalLandingPage);
                    } else if (listener instanceof SoftReference) {
                        SoftReference softReference = (SoftReference) listener;
                        if (softReference.get() instanceof DownloadCompletedListener) {
                            ((DownloadCompletedListener) softReference.get()).onDownloadFinished(downloadInfo, finalLandingPage);
                        }
                    }
                }
            }
        });
    }

    /**
     * The controller and event config may be null and reach listeners unchanged.
     */
    public void notifyDownloadStart(final DownloadModel downloadModel, @Nullable final DownloadController downloadController,
                                    @Nullable final DownloadEventConfig downloadEventConfig) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : mDownloadCompletedListenerList) {
                    if (listener instanceof DownloadCompletedListener) {
                        ((DownloadCompletedListener) listener).onDownloadStart(downloadModel, downloadController, downloadEventConfig);
                    } else if (listener instanceof SoftReference) {
                        SoftReference softReference = (SoftReference) listener;
                        if (softReference.get() instanceof DownloadCompletedListener) {
                            ((DownloadCompletedListener) softReference.get()).onDownloadStart(downloadModel, downloadController, downloadEventConfig);
                        }
                    }
                }
            }
        });
    }

    /**
     * Uses the same main-thread dispatch, calling onInstalled with the info and finalLandingPage.
     */
    public void notifyInstalled(final DownloadInfo downloadInfo, final String finalLandingPage) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Object listener : mDownloadCompletedListenerList) {
                    if (listener instanceof DownloadCompletedListener) {
                        ((DownloadCompletedListener) listener).onInstalled(downloadInfo, finalLandingPage);
                    } else if (listener instanceof SoftReference) {
                        SoftReference softReference = (SoftReference) listener;
                        if (softReference.get() instanceof DownloadCompletedListener) {
                            ((DownloadCompletedListener) softReference.get()).onInstalled(downloadInfo, finalLandingPage);
                        }
                    }
                }
            }
        });
    }

    /**
     * With the setting on, it removes only the first SoftReference whose referent is the same
     * object, compared by identity and not equals. With the setting off, List.remove drops the
     * first element equal to the argument.
     */
    public void removeDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        if (DownloadSetting.obtainGlobal().optBugFix("fix_listener_oom", false)) {
            // Removing inside the loop works because CopyOnWriteArrayList iterates a snapshot; the
            // return stops after the first match.
            for (Object listener : mDownloadCompletedListenerList) {
                if (listener instanceof SoftReference && ((SoftReference) listener).get() == downloadCompletedListener) {
                    mDownloadCompletedListenerList.remove(listener);
                    return;
                }
            }
        } else {
            mDownloadCompletedListenerList.remove(downloadCompletedListener);
        }
    }

    /**
     * Empty or unknown URLs are ignored.
     */
    public void unbind(String downloadUrl, int downloadStatusChangeListenerType) {
        if (TextUtils.isEmpty(downloadUrl)) return;
        DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (downloadHandler != null) {
            // The handler leaves the URL map and joins the idle pool only when onUnbind returns
            // true; otherwise it stays mapped to the URL for further calls.
            if (downloadHandler.onUnbind(downloadStatusChangeListenerType)) {
                // The handler is added to the idle pool before it leaves the map, so for a moment
                // it sits in both.
                mUsableDownloadHandlerPool.add(downloadHandler);
                mUsingDownloadHandlerPool.remove(downloadUrl);
            }
            // Runs on every unbind of a known URL, whether or not the handler was released; the
            // throttle inside decides whether a sweep happens.
            tryClearHandlerPool();
        }
    }

    public void action(String downloadUrl, long modelId, int clickButtonType,
                       DownloadEventConfig downloadEventConfig,
                       DownloadController downloadController) {
        action(downloadUrl, modelId, clickButtonType, downloadEventConfig, downloadController, null, null);
    }

    /**
     * Forwards to the mapped handler's cancelDownload; does nothing for an empty or unbound URL.
     */
    public void cancel(String downloadUrl, boolean isNeedRemoveDownloadTask) {
        if (TextUtils.isEmpty(downloadUrl)) return;
        DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (downloadHandler != null) {
            downloadHandler.cancelDownload(isNeedRemoveDownloadTask);
        }
    }

    /**
     * Acts only on URLs bound earlier. The chained setters yield the handler that handleDownload
     * then receives the click button type on.
     */
    public void action(String downloadUrl, long modelId, int clickButtonType,
                       DownloadEventConfig downloadEventConfig,
                       DownloadController downloadController,
                       OnItemClickListener onItemClickListener,
                       IDownloadButtonClickListener downloadButtonClickListener) {
        if (TextUtils.isEmpty(downloadUrl)) return;
        DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (downloadHandler != null) {
            DownloadHandler downloadHandler2 = downloadHandler.setModelId(modelId).setDownloadEventConfig(downloadEventConfig)
                    .setDownloadController(downloadController).setOnItemClickListener(onItemClickListener)
                    .setDownloadButtonClickListener(downloadButtonClickListener);
            downloadHandler2.handleDownload(clickButtonType);
        }
    }

    /**
     * Replaces the bound handler's model first, then runs the five-argument action, which looks
     * the handler up again by downloadUrl. The new model's own URL is never used for the lookup.
     */
    public void action(String downloadUrl, long modelId, int clickButtonType,
                       DownloadEventConfig downloadEventConfig,
                       DownloadController downloadController, DownloadModel downloadModel) {
        if (TextUtils.isEmpty(downloadUrl)) return;
        DownloadHandler downloadHandler = mUsingDownloadHandlerPool.get(downloadUrl);
        if (downloadHandler != null) {
            // If no handler is bound, the model is dropped, and the delegated action also finds
            // nothing and does nothing.
            downloadHandler.setDownloadModel(downloadModel);
        }
        action(downloadUrl, modelId, clickButtonType, downloadEventConfig, downloadController);
    }

}
