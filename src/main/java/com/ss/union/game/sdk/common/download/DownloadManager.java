/*
 * Wraps the TTDownloader library for the game SDK. doInit configures the shared downloader with
 * logging-only event and action hooks, notification, dialog and toast UI, HTTP transport through
 * HttpClient, fixed JSON settings and a file provider authority. bind builds an AdDownloadModel,
 * stores it in downloadModels under its id and binds it with a status listener. download and
 * unBind later look the model up by that same id, so bind must come first for each id.
 * getDownloader reads appContext, which only doInit sets, so doInit has to run before bind,
 * download or unBind.
 */
package com.ss.union.game.sdk.common.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.ss.android.download.api.config.AppStatusChangeListener;
import com.ss.android.download.api.config.DownloadActionListener;
import com.ss.android.download.api.config.DownloadAutoInstallInterceptListener;
import com.ss.android.download.api.config.DownloadClearSpaceListener;
import com.ss.android.download.api.config.DownloadEventLogger;
import com.ss.android.download.api.config.DownloadNetworkFactory;
import com.ss.android.download.api.config.DownloadSettings;
import com.ss.android.download.api.config.DownloadUIFactory;
import com.ss.android.download.api.config.IHttpCallback;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.download.SimpleDownloadEventConfig;
import com.ss.android.download.api.model.DownloadAlertDialogInfo;
import com.ss.android.download.api.model.DownloadEventModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.BaseDownloadMonitorListener;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.IDownloadHttpConnection;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;

import app.net.callback.HttpClient;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.FileParam;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Package-private with a private constructor, so code elsewhere gets the single instance from
 * getInstance, which GameDownloadManager calls by reflection.
 */
class DownloadManager {

    public static String TAG = "GameDownloadManager";

    /**
     * Names of log fields and event labels. The label values for start, pause, continue, install,
     * open and failed are the same strings that createEventConfig passes to the downloader.
     */
    public static class DownloadEvent {

        public static final String LOG_FIELD_PACKAGE_NAME = "rec_package_name";
        public static final String LOG_FIELD_POSITION = "position";
        public static final String LOG_FIELD_POSITION_NOTIFICATION = "download_notification";
        public static final String LOG_FIELD_POSITION_RESOURCE_ID = "rec_id";
        public static final String LOG_FIELD_POSITION_NOTICE_ID = "notice_id";
        public static final String LOG_FIELD_POSITION_VIDEO_WINDOW = "video_window";
        public static final String LOG_LABEL_DOWNLOAD_CONTINUE = "click_continue";
        public static final String LOG_LABEL_DOWNLOAD_DELETE = "click_delete";
        public static final String LOG_LABEL_DOWNLOAD_FAILED = "download_failed";
        public static final String LOG_LABEL_DOWNLOAD_FINISH = "download_finish";
        public static final String LOG_LABEL_DOWNLOAD_INSTALL = "click_install";
        public static final String LOG_LABEL_DOWNLOAD_OPEN = "click_open";
        public static final String LOG_LABEL_DOWNLOAD_PAUSE = "click_pause";
        public static final String LOG_LABEL_DOWNLOAD_START = "click_start";
        public static final String LOG_LABEL_NOTIFY_CLICK = "click_item";
        public static final String LOG_LABEL_INSTALL_WINDOW_SHOW = "install_window_show";
        public static final String LOG_LABEL_INSTALL_FINISH = "install_finish";

        /**
         * Holds all eleven LOG_LABEL_ values and none of the LOG_FIELD_ names; it is filled once,
         * when DownloadEvent is first loaded.
         */
        public static final Set<String> DOWNLOAD_LABEL_SET = new HashSet<>();

        static {
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_START);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_PAUSE);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_CONTINUE);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_INSTALL);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_OPEN);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_FINISH);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_FAILED);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_INSTALL_FINISH);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_INSTALL_WINDOW_SHOW);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_NOTIFY_CLICK);
            DOWNLOAD_LABEL_SET.add(LOG_LABEL_DOWNLOAD_DELETE);
        }
    }

    /**
     * Passed to setExtraValue for every model that createDownloadModel builds.
     */
    private static final long EXTRA_VALUE = 100001L;

    /**
     * Same JSON text that createDownloadSettings puts under download_notification_config.
     */
    private static final String DOWNLOAD_NOTIFICATION_CONFIG = "{\"min_resume_failed_interval_time\":10000,\"min_resume_uninstall_interval_time\":10000,\"max_resume_failed_notification_show_count\":3,\"max_resume_uninstall_notification_show_count\":3}";

    /**
     * Set by doInit; getDownloader dereferences it, so it must be non-null before any downloader
     * call.
     */
    private Context appContext;
    /**
     * Models from bind, keyed by download id. download and unBind find their model here, and
     * unBind leaves the entry in place.
     */
    private Map<Long, DownloadModel> downloadModels = new HashMap<>();

    private DownloadManager() {
    }

    /**
     * Builds a new event config on each call. The labels match the DownloadEvent constants, and
     * click, completed and no-charge click events are all turned on.
     */
    private SimpleDownloadEventConfig createEventConfig() {
        SimpleDownloadEventConfig.Builder builder = new SimpleDownloadEventConfig.Builder();
        return builder.setClickButtonTag("click_button")
                .setClickStartLabel("click_start")
                .setClickPauseLabel("click_pause")
                .setClickContinueLabel("click_continue")
                .setClickInstallLabel("click_install")
                .setOpenLabel("click_open")
                .setDownloadFailedLabel("download_failed")
                .setIsEnableClickEvent(true)
                .setIsEnableCompletedEvent(true)
                .setIsEnableNoChargeClickEvent(true)
                .build();
    }

    /**
     * Builds the object returned by the DownloadSettings hook, as a fresh copy per get() call.
     * download_notification_config is stored as a JSON string, not a nested object, so whoever
     * reads it must parse it again. A JSONException is only logged, and the object is returned
     * with whatever keys were put before it.
     */
    private JSONObject createDownloadSettings() {
        JSONObject result = new JSONObject();
        try {
            result.put("download_notification_config", "{\"min_resume_failed_interval_time\":10000,\"min_resume_uninstall_interval_time\":10000,\"max_resume_failed_notification_show_count\":3,\"max_resume_uninstall_notification_show_count\":3}");
            result.put("hook", 1);
            result.put("check_hijack", 1);
            result.put("need_backup", 1);
            result.put("is_enable_start_install_again", 0);
            result.put("next_install_min_interval", 10000);
        } catch (JSONException e) {
            LogUtil.log(TAG, "JSONException:" + e.getMessage());
        }
        return result;
    }

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile DownloadManager instance;

    /**
     * Creates the singleton lazily. The second null check inside the lock stops two threads that
     * both saw null from each creating an instance.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the model, records it under downloadID (replacing any earlier one) and binds it. The
     * downloader takes an int id, so the long is narrowed: 4294967297 wraps to 1, while the map
     * keeps the full long.
     */
    public void bind(Context context, long downloadID, String downloadUrl, String packageName, String appnamne, String versionName, DownloadStatusChangeListener statusChangeListener) {
        LogUtil.log(TAG, "bind downloadID:" + downloadID + "，downloadUrl：" + downloadUrl + ",packageName :" + packageName + ",appnamne:" + appnamne);
        DownloadModel downloadModel = createDownloadModel(downloadID, downloadUrl, packageName, appnamne, versionName);
        downloadModels.put(downloadID, downloadModel);
        getDownloader().bind(context, (int) downloadID, statusChangeListener, downloadModel);
    }

    /**
     * Sets appContext on every call, then returns early when GlobalInfo already reports an event
     * logger, treating the downloader as configured.
     */
    public void doInit(Context context) {
        // Assigned before the early return, so a repeated call still refreshes the context that
        // getDownloader uses.
        appContext = context.getApplicationContext();
        DownloadEventLogger logger = GlobalInfo.getDownloadEventLogger();
        if (logger != null) {
            return;
        }
        // Each setter returns the configure object, so the whole setup is one chain.
        // initDownloader at its end starts the downloader with DownloadHttpService as the
        // transport for file data.
        TTDownloader.inst(context).getDownloadConfigure()
                .setEventLogger(new DownloadEventLogger() {
                    // Both event hooks only write the label to the local log.
                    @Override
                    public void onEvent(@NonNull DownloadEventModel model) {
                        LogUtil.log(TAG, "onEvent:" + model.getLabel());
                    }

                    @Override
                    public void onV3Event(@NonNull DownloadEventModel model) {
                        LogUtil.log(TAG, "onV3Event :" + model.getLabel());
                    }
                })
                .setDownloadUIFactory(new DownloadUIFactory() {
                    @Override
                    public Notification buildNotification(@NonNull NotificationCompat.Builder builder) {
                        Notification notification = builder.build();
                        // Marks each download notification as ongoing, which on Android keeps the
                        // user from swiping it away.
                        notification.flags |= Notification.FLAG_ONGOING_EVENT;
                        return notification;
                    }

                    @Override
                    public Dialog showAlertDialog(@NonNull DownloadAlertDialogInfo dialogInfo) {
                        return DownloadManager.createAlertDialog(dialogInfo);
                    }

                    @Override
                    public void showToastWithDuration(int duration, @Nullable Context context, @Nullable DownloadModel downloadModel, String content, Drawable icon, int Duration) {
                        // Only the content text is passed on to ToastUtils.
                        ToastUtils.getInstance().show(content);
                    }
                })
                .setDownloadNetworkFactory(new DownloadNetworkFactory() {

                    // Runs the request on the calling thread and handles only GET and POST; any
                    // other method matches no case, and the callback is not called. Redirects and
                    // caching are turned off for both.
                    @Override
                    public void execute(String method, String url, Map<String, Object> params, IHttpCallback callback) {
                        // An exception thrown in here is caught and ends the call, so the callback
                        // then receives neither onResponse nor onError.
                        try {
                            switch (method) {
                                case "GET":
                                    // With a null callback the request is not sent at all.
                                    if (callback != null) {
                                        NetResponse2 result = HttpClient.newGetRequest(url).setFollowRedirects(false).setCacheEnabled(false).executeString();
                                        if (result.isSuccess()) {
                                            callback.onResponse(result.httpBody);
                                        } else {
                                            callback.onError(result.error);
                                        }
                                    }
                                    break;

                                case "POST":
                                    if (callback != null) {
                                        PostRequest post = HttpClient.newPostRequest(url).setFollowRedirects(false).setCacheEnabled(false);
                                        // Params become string form fields: a null value is sent
                                        // as an empty string and any other value via toString(),
                                        // so Integer 3 becomes "3". Null entries are skipped, and
                                        // each key is cast to String.
                                        if (params != null && params.size() > 0) {
                                            for (Object entry : params.entrySet()) {
                                                String key, value;
                                                if (entry != null) {
                                                    key = (String) ((Map.Entry) entry).getKey();

                                                    if (((Map.Entry) entry).getValue() == null) {
                                                        value = "";
                                                    } else {
                                                        value = ((Map.Entry) entry).getValue().toString();
                                                    }

                                                    post.setParam(key, value);
                                                }
                                            }
                                        }
                                        NetResponse2 result = post.executeString();
                                        if (result.isSuccess()) {
                                            callback.onResponse(result.httpBody);
                                        } else {
                                            callback.onError(result.error);
                                        }
                                    }
                                    break;

                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void postBody(String url, byte[] body, String mediaType, int timeOut, IHttpCallback callback) {
                        // Posts the raw bytes with the parsed media type. As in execute, an
                        // exception is caught and ends the call without a callback.
                        try {
                            NetResponse2 result = HttpClient.newPostRequest(url).setBody(body, FileParam.MediaTypeHolder.parse(mediaType)).executeString();
                            if (result.isSuccess()) {
                                callback.onResponse(result.httpBody);
                            } else {
                                callback.onError(result.error);
                            }
                        } catch (Throwable e) {
                        }
                    }
                })
                .setActionListener(new DownloadActionListener() {
                    // The action hooks only write a log line.
                    @Override
                    public void onItemClick(@Nullable Context context, @NonNull DownloadModel model, @Nullable DownloadController controller, @Nullable DownloadEventConfig downloadEventConfig) {
                        LogUtil.log(TAG, "onItemClick");
                    }

                    @Override
                    public void onItemStart(@Nullable Context context, @NonNull DownloadModel model, @Nullable DownloadController controller) {
                        LogUtil.log(TAG, "onItemStart");
                    }

                    @Override
                    public void onOpenApp(@Nullable Context context, @NonNull DownloadModel model, @Nullable DownloadController controller, @Nullable DownloadEventConfig downloadEventConfig, String starAppUrl, @NonNull String extra) {
                        LogUtil.log(TAG, "onOpenApp");
                    }
                })
                .setDownloadMonitorListener(new BaseDownloadMonitorListener() {
                    // Adds no behaviour of its own and calls straight through to
                    // BaseDownloadMonitorListener.
                    @Override
                    public void onAppDownloadMonitorSend(DownloadInfo downloadInfo, BaseException e, int scene) {
                        super.onAppDownloadMonitorSend(downloadInfo, e, scene);
                    }
                })
                .setDownloadSettings(new DownloadSettings() {
                    // Called whenever the library asks for settings, and each call builds a new
                    // object.
                    @Override
                    public JSONObject get() {
                        return createDownloadSettings();
                    }
                })
                .setAppStatusChangeListener(new AppStatusChangeListener() {
                    // Always reports the app as being in the foreground.
                    @Override
                    public boolean isAppInBackground() {
                        return false;
                    }
                })
                .setDownloadAutoInstallInterceptListener(new DownloadAutoInstallInterceptListener() {
                    // Default of never intercepting the automatic install. If doInit configures
                    // the downloader after setAutoInstall was called, this default replaces that
                    // choice, so setAutoInstall should follow doInit.
                    @Override
                    public boolean installIntercept(boolean b) {
                        return false;
                    }
                })
                .setFileProviderAuthority(context.getPackageName() + ".TTSSFileProvider")
                .setDownloadClearSpaceListener(new DownloadClearSpaceListener() {
                    // Only logs; no storage is freed here.
                    @Override
                    public void clearStorageSpace() {
                        LogUtil.log(TAG, "clearStorageSpace 开始清理空间");
                    }
                })
                .initDownloader(new DownloaderBuilder(context).httpService(new DownloadHttpService()));
    }

    /**
     * Asks the downloader to act on the model bound under viewToken, passing click type 2, a new
     * event config and a null controller. viewToken must be the downloadID given to bind, and an
     * unknown token does nothing. gameID, recID, noticeID, position and packageName are only
     * logged.
     */
    public void download(
            Activity activity, long viewToken
            , long gameID, long recID, long noticeID
            , String position, String packageName
    ) {
        LogUtil.log(TAG, "download()" + "viewToken" + viewToken + ",gameID:" + gameID + ",recID:" + recID + ",noticeID:" + noticeID + ",position:" + position + ",packageName:" + packageName);
        SimpleDownloadEventConfig eventConfig = createEventConfig();

        DownloadModel downloadModel = downloadModels.get(viewToken);
        if (downloadModel == null) {
            return;
        }
        int STATUS_ITEM_CLICK = 2;
        getDownloader().action(
                downloadModel.getDownloadUrl(),
                viewToken, STATUS_ITEM_CLICK, eventConfig, null
        );
    }

    /**
     * Replaces the auto-install intercept listener. installIntercept returns the negation of
     * autoInstall, so autoInstall true yields false and the install is not intercepted. Uses the
     * given context rather than appContext, so it does not depend on doInit having set it.
     */
    public void setAutoInstall(Context context, final boolean autoInstall) {
        TTDownloader.inst(context.getApplicationContext()).getDownloadConfigure()
                .setDownloadAutoInstallInterceptListener(new DownloadAutoInstallInterceptListener() {
                    @Override
                    public boolean installIntercept(boolean apkValidate) {
                        return !autoInstall;
                    }
                });
    }

    /**
     * Unbinds using the same int narrowing as bind. The map entry stays, so download still finds
     * the model afterwards. An id that was never bound does nothing.
     */
    public void unBind(long downloadID) {
        DownloadModel downloadModel = downloadModels.get(downloadID);
        if (downloadModel == null) {
            return;
        }
        getDownloader().unbind(downloadModel.getDownloadUrl(), (int) downloadID);
    }


    /**
     * Every model gets EXTRA_VALUE and is built with isAd set to false.
     */
    private DownloadModel createDownloadModel(
            long downloadID, String downloadUrl,
            String packageName, String appnamne,
            String versionName
    ) {
        return new AdDownloadModel.Builder()
                .setId(downloadID).setVersionName(versionName)
                .setDownloadUrl(downloadUrl)
                .setPackageName(packageName)
                .setAppName(appnamne)
                .setExtraValue(EXTRA_VALUE)
                .setIsAd(false).build();
    }

    /**
     * Throws NullPointerException if doInit has not yet set appContext.
     */
    private TTDownloader getDownloader() {
        return TTDownloader.inst(appContext.getApplicationContext());
    }

    /**
     * Transport for file data: each request is a GET through HttpClient with caching and redirects
     * off, tagged so that it can be cancelled.
     */
    private static class DownloadHttpService implements IDownloadHttpService {
        @Override
        public IDownloadHttpConnection downloadWithConnection(int id, String url, List<HttpHeader> headers) throws IOException {
            // the tag lets cancel() abort this particular request
            final String tag = "TAG_DOWNLOAD" + System.currentTimeMillis();
            final RequestBuilder2 builder = HttpClient.newGetRequest(url).setTag(tag).setCacheEnabled(false).setFollowRedirects(false);
            // Headers supplied by the downloader are copied onto the request one by one; a null or
            // empty list adds none.
            if (headers != null && headers.size() > 0) {
                for (HttpHeader httpHeader : headers) {
                    builder.header(httpHeader.getName(), httpHeader.getValue());
                }
            }
            // A null response becomes an IOException. A response whose data holds no RawResponse
            // makes this method return null instead of a connection.
            final NetResponse2 response = builder.executeRaw();
            if (response == null) {
                throw new IOException("can't get response");
            }

            final RawResponse rawResponse = (RawResponse) response.data;
            if (rawResponse != null) {
                // The stream is opened once here, and every getInputStream call returns this same
                // stream.
                final InputStream stream = rawResponse.openStream();
                return new IDownloadHttpConnection() {

                    @Override
                    public InputStream getInputStream() throws IOException {
                        return stream;
                    }

                    @Override
                    public int getResponseCode() throws IOException {
                        // Status code of the response captured above; it stays fixed for the life
                        // of this connection.
                        return response.httpCode;
                    }

                    @Override
                    public void cancel() {
                        // Cancels through the per-request tag; any error raised by the cancel is
                        // dropped.
                        try {
                            HttpClient.cancel(tag);
                        } catch (Throwable e) {
                        }
                    }

                    @Override
                    public void end() {
                        // Closes the raw response behind the stream; errors raised while closing
                        // are dropped.
                        try {
                            if (rawResponse != null) {
                                rawResponse.close();
                            }
                        } catch (Throwable e) {
                        }
                    }

                    @Override
                    public String getResponseHeaderField(String name) {
                        // Header names are matched regardless of case.
                        return response.getHeaderIgnoreCase(name);
                    }
                };
            } else {
                return null;
            }
        }
    }

    /**
     * Builds the download dialog, shows it right away and returns it; a null info gives null.
     */
    private static Dialog createAlertDialog(final DownloadAlertDialogInfo mDialogInfo) {
        if (mDialogInfo == null) {
            return null;
        }
        // With a custom view, the title, message, buttons and icon are not used, and the dialog
        // cannot be cancelled with the back key.
        if (mDialogInfo.mView != null) {
            AlertDialog dialog = new AlertDialog.Builder(mDialogInfo.mContext)
                    .create();
            dialog.setView(mDialogInfo.mView);
            dialog.setCancelable(false);
            dialog.show();
            return dialog;
        }
        int theme;
        // Style chosen by API level: Lollipop (21) and later use Theme.Dialog.TTDownload, older
        // versions the Old variant, both looked up by name through ResUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theme = ResUtils.getStyleId("Theme.Dialog.TTDownload");
        } else {
            theme = ResUtils.getStyleId("Theme.Dialog.TTDownloadOld");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mDialogInfo.mContext, theme).setTitle(mDialogInfo.mTitle).setMessage(mDialogInfo.mMessage).setPositiveButton(mDialogInfo.mPositiveBtnText,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Each button and cancel callback checks the listener for null, so a
                        // dialog without a listener only closes.
                        if (mDialogInfo.mDialogStatusChangedListener != null)
                            mDialogInfo.mDialogStatusChangedListener.onPositiveBtnClick(dialog);
                    }
                }).
                setNegativeButton(mDialogInfo.mNegativeBtnText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (mDialogInfo.mDialogStatusChangedListener != null)
                            mDialogInfo.mDialogStatusChangedListener.onNegativeBtnClick(dialog);
                    }
                }).
                setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        if (mDialogInfo.mDialogStatusChangedListener != null)
                            mDialogInfo.mDialogStatusChangedListener.onCancel(dialog);
                    }
                });
        if (mDialogInfo.mIcon != null) {
            builder.setIcon(mDialogInfo.mIcon);
        }

        // setCanceledOnTouchOutside belongs to Dialog, not to the Builder, so it is applied to the
        // dialog that show() returns.
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(mDialogInfo.mCancelableOnTouchOutside);
        return dialog;
    }
}
