/*
 * Builds one process-wide instance that sets up the download stack on first use, then passes the
 * public download API on to shared managers. The first call to inst stores the context in
 * GlobalInfo, starts Downloader, ModelManager and AppDownloader, and registers listeners, monitors
 * and an install interceptor. Later methods that read GlobalInfo.getContext() depend on that setup
 * having run. The action, bind, unbind and cancel calls are wrapped in Safe.noCatch and handed
 * unchanged to the single DownloadDispatcher. Query methods read download records from
 * AppDownloader or Downloader and turn them into DownloadModel lists or JSON.
 */
package com.ss.android.downloadlib;

import android.content.Context;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.ss.android.download.api.DownloadConfigure;
import com.ss.android.download.api.ITTDownloader;
import com.ss.android.download.api.PreDownloadManager;
import com.ss.android.download.api.config.IDownloadButtonClickListener;
import com.ss.android.download.api.config.OnItemClickListener;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.extend.DownloadCompletedListener;
import com.ss.android.downloadad.api.AdDownloadCompletedEventHandler;
import com.ss.android.downloadad.api.AdWebViewDownloadManager;
import com.ss.android.downloadad.api.model.NativeDownloadModel;
import com.ss.android.downloadlib.addownload.AdQuickAppManager;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.addownload.ReserveWifiStatusImpl;
import com.ss.android.downloadlib.addownload.dialog.AdDownloadDialogManager;
import com.ss.android.downloadlib.addownload.manager.DownloadInstallHelper;
import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;
import com.ss.android.downloadlib.addownload.model.ModelManager;
import com.ss.android.downloadlib.downloader.AppDownloadLaunchResumeListener;
import com.ss.android.downloadlib.downloader.InnerEventListenerImpl;
import com.ss.android.downloadlib.downloader.NewDownloadCompletedEventDispatcher;
import com.ss.android.downloadlib.downloader.NewDownloadDepend;
import com.ss.android.downloadlib.exception.Safe;
import com.ss.android.downloadlib.install.BeforeAppInstallInterceptorManager;
import com.ss.android.downloadlib.scheme.SchemeListHelper;
import com.ss.android.downloadlib.utils.AsyncTaskUtils;
import com.ss.android.downloadlib.utils.ToolUtils;
import com.ss.android.socialbase.appdownloader.AppDownloader;
import com.ss.android.socialbase.downloader.constants.DownloadConstants;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 内层下载业务的入口类
 * 1.初始化内层SDK
 * 2.暴露出所有下载功能
 */

public class TTDownloader implements ITTDownloader {

    /**
     * Volatile so the double-checked locking in inst sees a fully built instance once the field is
     * non-null.
     */
    private static volatile TTDownloader sInstance;

    private final DownloadDispatcher mDownloadDispatcher;
    private final DownloadConfigure mDownloadConfigure;
    /**
     * Stays null until getPreDownloadManager is first called.
     */
    private PreDownloadManager mPreDownloadManager;
    private final AdDownloadCompletedEventHandler mAdDownloadCompletedEventHandler;
    /**
     * Stays null until getAdWebViewDownloadManager is first called.
     */
    private AdWebViewDownloadManager mAdWebViewDownloadManager;

    /**
     * Wall-clock milliseconds, set at construction and by updateLastActiveTimpstamp; it is only
     * read through getLastActiveTimpstamp.
     */
    private long mLastActiveTimpstamp;

    /**
     * The dispatcher and configure objects are created before init runs. The completed-event
     * handler is fetched only after init, once GlobalInfo and the downloaders are set up.
     */
    private TTDownloader(Context context) {
        mDownloadDispatcher = DownloadDispatcher.getInstance();
        mDownloadConfigure = new DownloadConfigureImpl();
        mLastActiveTimpstamp = System.currentTimeMillis();

        init(context);
        mAdDownloadCompletedEventHandler = AdDownloadCompletedEventHandlerImpl.getInstance();
    }

    /**
     * 内层SDK初始化，初始化下载器，事件监听，代理层等
     */
    private void init(final Context context) {
        // GlobalInfo must receive the context first, because the calls below read it back through
        // GlobalInfo.getContext().
        GlobalInfo.setContext(context);
        Downloader.getInstance(GlobalInfo.getContext()); //初始化内层downloader
        ModelManager.getInstance().init(); //初始化modelManager
        //初始化外层的代理实例
        AppDownloader.getInstance().init(GlobalInfo.getContext(),
                "misc_config",
                new NewDownloadDepend(),
                new NewDownloadCompletedEventDispatcher(context),
                new BaseDownloadMonitorListener());
        // One listener object serves two roles: launch-resume listener for AppDownloader and
        // cache-sync listener for Downloader. Both sources therefore reach the same instance.
        AppDownloadLaunchResumeListener listener = new AppDownloadLaunchResumeListener();
        AppDownloader.getInstance().setAppDownloadLaunchResumeListener(listener);
        Downloader.getInstance(context).registerDownloadCacheSyncListener(listener);
        AppDownloader.getInstance().setReserveWifiStatusListener(new ReserveWifiStatusImpl());
        // Fully qualified because this package has its own DownloadComponentManager, which destroy
        // and clearAllData resolve to.
        com.ss.android.socialbase.downloader.downloader.DownloadComponentManager.setDownloadEventListener(new InnerEventListenerImpl());
        AppDownloader.getInstance().setBeforeAppInstallInterceptor(BeforeAppInstallInterceptorManager.getInstance());
    }

    /**
     * The unsynchronized check skips the lock once the instance is built. The second check inside
     * the lock stops two racing threads from both constructing it. Only the context passed on the
     * first successful call is kept; contexts passed later are ignored.
     */
    public static TTDownloader inst(final Context context) {
        if (sInstance == null) {
            synchronized (TTDownloader.class) {
                if (sInstance == null) {
                    Safe.noCatch(new Runnable() {
                        @Override
                        public void run() {
                            sInstance = new TTDownloader(context);
                        }
                    });
                }
            }
        }
        return sInstance;
    }

    @MainThread
    @Override
    public void action(final String url, final long id, final int status, final DownloadEventConfig downloadEventConfig,
                       final DownloadController downloadController) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().action(url, id, status, downloadEventConfig, downloadController);
            }
        });
    }

    @MainThread
    @Override
    public void action(final String url, final long id, final int status, final DownloadEventConfig downloadEventConfig,
                       final DownloadController downloadController, final DownloadModel downloadModel) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().action(url, id, status, downloadEventConfig, downloadController, downloadModel);
            }
        });
    }

    @MainThread
    @Override
    public void action(final String url, final long id, final int status, final DownloadEventConfig downloadEventConfig,
                       final DownloadController downloadController, final OnItemClickListener onItemClickListener,
                       final IDownloadButtonClickListener downloadButtonClickListener) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().action(url, id, status, downloadEventConfig, downloadController, onItemClickListener, downloadButtonClickListener);
            }
        });

    }

    @MainThread
    @Override
    public void action(final String url, final long id, final int status) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().action(url, id, status);
            }
        });
    }

    @Deprecated
    @MainThread
    @Override
    public void action(final String url,
                       final int status, final DownloadEventConfig downloadEventConfig) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                // Delegates to this class's five-argument action with id 0 and a null controller,
                // so the call passes through Safe.noCatch twice.
                action(url, 0, status, downloadEventConfig, null);
            }
        });
    }

    @MainThread
    @Override
    public void cancel(final String url, final boolean delete) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().cancel(url, delete);
            }
        });
    }

    @MainThread
    @Override
    public void bind(final Context context, final int id, final DownloadStatusChangeListener downloadStatusChangeListener,
                     final DownloadModel downloadModel) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().bind(context, id, downloadStatusChangeListener, downloadModel);
            }
        });
    }

    @MainThread
    @Override
    public void bind(final int id, final DownloadStatusChangeListener downloadStatusChangeListener,
                     final DownloadModel downloadModel) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                // Behaves like the overload that takes a context, but passes a null context to the
                // dispatcher.
                getDownloadDispatcher().bind(null, id, downloadStatusChangeListener, downloadModel);
            }
        });
    }

    @MainThread
    @Override
    public void cancel(final String url) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().cancel(url);
            }
        });
    }

    @MainThread
    @Override
    public void unbind(final String url, final int id) {
        Safe.noCatch(new Runnable() {
            @Override
            public void run() {
                getDownloadDispatcher().unbind(url, id);
            }
        });
    }

    /**
     * Unlike the action, bind and cancel methods, the query and listener methods call the
     * dispatcher directly, without Safe.noCatch.
     */
    @Override
    public boolean isStarted(String url) {
        return getDownloadDispatcher().isStarted(url);
    }

    @Override
    public void addDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        getDownloadDispatcher().addDownloadCompletedListener(downloadCompletedListener);
    }

    @Override
    public void removeDownloadCompletedListener(DownloadCompletedListener downloadCompletedListener) {
        getDownloadDispatcher().removeDownloadCompletedListener(downloadCompletedListener);
    }

    private DownloadDispatcher getDownloadDispatcher() {
        return mDownloadDispatcher;
    }

    @Override
    public DownloadConfigure getDownloadConfigure() {
        return mDownloadConfigure;
    }

    public AdDownloadDialogManager getDialogManager() {
        return AdDownloadDialogManager.Instance();
    }

    @Override
    public DownloadInfo getDownloadInfo(String url) {
        // A null or empty url returns null without calling AppDownloader.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return AppDownloader.getInstance().getAppDownloadInfo(GlobalInfo.getContext(), url);
    }

    @Override
    public DownloadInfo getDownloadInfo(String url, String param) {
        // With a null or empty param the lookup falls back to the url-only overload and
        // AppDownloader; otherwise Downloader is queried with both values.
        if (TextUtils.isEmpty(param)) {
            return getDownloadInfo(url);
        }
        return Downloader.getInstance(GlobalInfo.getContext()).getDownloadInfo(url, param);
    }


    /**
     * Returns a new list, which is empty when no context is set or no records come back. Each
     * record whose status DownloadStatus.isDownloading accepts is mapped to its
     * NativeDownloadModel, and records with no model are skipped.
     */
    public List<DownloadModel> getDownloadingTask() {
        List<DownloadModel> modelList = new ArrayList<>();
        Context context = GlobalInfo.getContext();
        if (context == null) {
            return modelList;
        }
        List<DownloadInfo> downloadInfoList = AppDownloader.getInstance().getDownloadingDownloadInfosWithMimeType(context);
        if (downloadInfoList == null || downloadInfoList.size() == 0) {
            return modelList;
        }

        for (DownloadInfo downloadInfo : downloadInfoList) {
            if (DownloadStatus.isDownloading(downloadInfo.getStatus())) {

                NativeDownloadModel nativeDownloadModel = ModelManager.getInstance().getNativeModelByInfo(downloadInfo);
                if (nativeDownloadModel != null) {
                    modelList.add(nativeDownloadModel.generateDownloadModel());
                }
            }
        }
        return modelList;
    }

    public List<DownloadModel> getDownloadPauseTask() {
        List<DownloadModel> modelList = new ArrayList<>();
        if (GlobalInfo.getContext() == null) {
            return modelList;
        }
        // Reads only unfinished records with the APK mime type from Downloader, unlike
        // getDownloadingTask, which takes its list from AppDownloader.
        List<DownloadInfo> cacheDownloadInfo = Downloader.getInstance(
                GlobalInfo.getContext()).
                getUnCompletedDownloadInfosWithMimeType(DownloadConstants.MIME_APK);
        if (cacheDownloadInfo == null || cacheDownloadInfo.size() == 0) {
            return modelList;
        }

        for (DownloadInfo downloadInfo : cacheDownloadInfo) {
            // Keeps only records whose raw status equals -2, then does the same model lookup and
            // skip-on-null as getDownloadingTask.
            if (-2 == downloadInfo.getStatus()) {
                NativeDownloadModel nativeDownloadModel = ModelManager.getInstance().getNativeModelByInfo(downloadInfo);
                if (nativeDownloadModel != null) {
                    modelList.add(nativeDownloadModel.generateDownloadModel());
                }
            }
        }
        return modelList;
    }

    /**
     * Resolves to the DownloadComponentManager in this package, not the socialbase class used in
     * init.
     */
    public void destroy() {
        DownloadComponentManager.getInstance().destroyComponents();
    }

    public void bindQuickApp(DownloadModel model, DownloadEventConfig config, Runnable unbindCallback) {
        AdQuickAppManager.getsInstance().bindQuickApp(model, config, unbindCallback);
    }

    public void unBindQuickApp(long id) {
        AdQuickAppManager.getsInstance().unBindQuickApp(id);
    }

    public void clearAllData() {
        DownloadComponentManager.getInstance().clearAllData();
    }

    @Deprecated
    public PreDownloadManager getPreDownloadManager() {
        // Created on the first call and cached in the field, so later calls return the same
        // object.
        if (mPreDownloadManager == null) {
            mPreDownloadManager = PreDownloadMangerImpl.getInstance();
        }
        return mPreDownloadManager;
    }

    public OrderDownloader getOrderDownloader() {
        return OrderDownloader.getInstance();
    }

    public DataProvider getDataProvider() {
        return DataProvider.getInstance();
    }

    @Override
    public AdDownloadCompletedEventHandler getAdDownloadCompletedEventHandler() {
        return mAdDownloadCompletedEventHandler;
    }

    @Override
    public AdWebViewDownloadManager getAdWebViewDownloadManager() {
        // Same lazy caching as getPreDownloadManager: the first call fetches the instance and
        // later calls reuse it.
        if (mAdWebViewDownloadManager == null) {
            mAdWebViewDownloadManager = AdWebViewDownloadManagerImpl.inst();
        }
        return mAdWebViewDownloadManager;
    }

    public void getDownloadInstallStatus(List<DownloadInstallInfo> downloadInstallInfoList, DownloadInstallHelper.DownloadInstallCallback downloadInstallCallback) {
        // A new helper is built on every call and handed to AsyncTaskUtils with an empty Void
        // array. This method returns nothing, so results reach the caller only through the
        // callback.
        DownloadInstallHelper downloadInstallHelper = new DownloadInstallHelper(downloadInstallInfoList, downloadInstallCallback);
        AsyncTaskUtils.executeAsyncTask(downloadInstallHelper, new Void[0]);
    }

    public String getSDKVersion() {
        return GlobalInfo.getSdkVersion();
    }

    public SchemeListHelper getSchemeListHelper() {
        return SchemeListHelper.inst();
    }


    /**
     * Refreshes the time that getLastActiveTimpstamp reports; nothing else in this class reads it.
     */
    public void updateLastActiveTimpstamp() {
        mLastActiveTimpstamp = System.currentTimeMillis();
    }

    public long getLastActiveTimpstamp() {
        return mLastActiveTimpstamp;
    }

    public JSONObject getDownloadModelInfo() {
        JSONObject obj = new JSONObject();
        long minSpaceMb = 0;
        // Free external space is divided by 1024 once, giving the KB value that is reported as
        // space_unoccupied.
        long minAvailableSpace = ToolUtils.getExternalAvailableSpaceBytes(minSpaceMb) / 1024;// 剩余空间KB

        int minSize = GlobalInfo.getDownloadSettings().optInt("report_download_info_min_available_size", 0);
        // The setting is compared with the KB value divided by 1024 again. A missing setting makes
        // optInt return 0, so the fields are added. For example, with a setting of 500 and 614400
        // KB free, 614400/1024 = 600 is not below 500, so an empty object is returned.
        if (minSize <= 0 || minAvailableSpace / 1024 < minSize) {
            // putOpt declares JSONException. Any exception here is printed, and the object is
            // returned holding whatever was added before the failure.
            try {
                obj.putOpt("space_unoccupied", minAvailableSpace);
                // space_cleanable is added only when a clean manager is registered; its last scan
                // size is divided by 1024 like the free space.
                if (GlobalInfo.getCleanManager() != null) {
                    obj.putOpt("space_cleanable", GlobalInfo.getCleanManager().getLastScanSpaceSize() / 1024);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }
}
