/*
 * Gives the rest of the SDK access to the optional download component without a compile-time link.
 * init, bind, download and setAutoInstall each look up DownloadManager by class name through
 * ReflectUtil, call getInstance, then the matching method. When the lookup or call fails, the
 * error is logged; for bind, the listener also gets onDownloadFailed(null). bind also builds a
 * dynamic proxy for the downloader's DownloadStatusChangeListener interface, loaded by name, which
 * turns each callback into a GameDownloadStatusChangeListener call, with the downloader's info
 * object reduced to a GameDownloadShortInfo.
 */
package com.ss.union.game.sdk.common.download;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.ReflectException;
import com.ss.union.game.sdk.common.util.ReflectUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 业务对外导出入口（公共库，通过反射形式实现）
 */
public class GameDownloadManager {

    public static String TAG = "Core_Common_" + GameDownloadManager.class.getSimpleName();

    /**
     * Must match DownloadManager's package and class name exactly; renaming that class breaks
     * every call here at run time, not at compile time.
     */
    private static final String DOWNLOAD_MANAGER_CLASS = "com.ss.union.game.sdk.common.download.DownloadManager";

    /**
     * Caches only success: once set it stays true, while a failed lookup is tried again on the
     * next call.
     */
    private static boolean componentFound = false;

    /**
     * touch target Download Manager, check component exists or not.
     *
     * @return component exists or not
     */
    public static boolean hasDownloadComponent() {
        if (componentFound) {
            return true;
        }
        try {
            ReflectUtil.forName(DOWNLOAD_MANAGER_CLASS);
            componentFound = true;
        } catch (ReflectException e) {
            return false;
        }
        return true;
    }

    /**
     * Should run before bind and download, since DownloadManager.doInit sets the context they use.
     * Only ReflectException is caught here, whereas the other forwarding methods catch Throwable.
     */
    public static void init(Context context) {
        try {
            ReflectUtil.forName(DOWNLOAD_MANAGER_CLASS)
                    .call("getInstance")
                    .call("doInit", context);
        } catch (ReflectException e) {
            LogUtil.log(TAG, "No Download component is connected... exception: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Copies seven fields by name from the downloader's info object, so it depends on those field
     * names existing there; a null object gives an empty GameDownloadShortInfo. When called from
     * the proxy, any exception from these reads is caught by the handler's catch.
     */
    private static GameDownloadShortInfo toShortInfo(Object object) {
        if (object == null) {
            return new GameDownloadShortInfo();
        }

        GameDownloadShortInfo shortInfo = new GameDownloadShortInfo();
        shortInfo.id = ReflectUtil.from(object).field("id").get();
        shortInfo.status = ReflectUtil.from(object).field("status").get();
        shortInfo.totalBytes = ReflectUtil.from(object).field("totalBytes").get();
        shortInfo.currentBytes = ReflectUtil.from(object).field("currentBytes").get();
        shortInfo.fileName = ReflectUtil.from(object).field("fileName").get();
        shortInfo.failStatus = ReflectUtil.from(object).field("failStatus").get();
        shortInfo.onlyWifi = ReflectUtil.from(object).field("onlyWifi").get();
        return shortInfo;
    }

    /**
     * 下载绑定
     *
     * @param context        context
     * @param downloadID     downloadID
     * @param downLoadUrl    downLoadUrl
     * @param packageName    packageName
     * @param appnamne       appnamne
     * @param versionName    versionName
     * @param statusListener statusListener
     */
    public static void bind(
            final Context context,
            long downloadID, String downLoadUrl,
            String packageName, String appnamne,
            String versionName,
            final GameDownloadStatusChangeListener statusListener
    ) {
        try {
            // Loading the interface by name keeps this class free of a compile-time link to the
            // downloader. If the interface is absent, the outer catch logs and reports
            // onDownloadFailed(null).
            Class<?> downloadStatusChangeListenerClass = Class.forName("com.ss.android.download.api.download.DownloadStatusChangeListener");
            InvocationHandler invocationHandler = new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                     try {

                         /*
                          * Object 对象方法提供简易实现，避免返回 Null 的情况
                          */
                         if (method.getName().equals("toString")) {
                             return proxy.getClass().toString() + '@' + Integer.toHexString(System.identityHashCode(proxy));
                         }

                         if (method.getName().equals("hashCode")) {
                             return System.identityHashCode(proxy);
                         }

                         // equals uses identity, which is consistent with the identityHashCode
                         // returned for hashCode.
                         if (method.getName().equals("equals") && (method.getParameterTypes()[0] == Object.class)) {
                             return proxy == args[0];
                         }

                         /*
                          * 下载状态回调转发给 GameDownloadStatusChangeListener
                          */

                         if (method.getName().equals("onIdle")) {
                             if (statusListener != null) {
                                 statusListener.onIdle();
                             }
                             return null;
                         }

                         // Callbacks are matched by name and argument count. onDownloadStart needs
                         // two arguments even though none are forwarded. onDownloadActive with the
                         // wrong count returns null without calling the listener, while the other
                         // mismatches fall through to the exception below.
                         if (method.getName().equals("onDownloadStart") && (args != null && args.length == 2)) {
                             if (statusListener != null) {
                                 statusListener.onDownloadStart();
                             }
                             return null;
                         }

                         if (method.getName().equals("onDownloadActive")) {
                             if (statusListener != null
                                     && (args != null && args.length == 2)) {
                                 // The second argument is unboxed through the int cast, and the
                                 // first is reduced by toShortInfo.
                                 statusListener.onDownloadActive(toShortInfo(args[0]), (int)args[1]);
                             }
                             return null;
                         }

                         if (method.getName().equals("onDownloadPaused") && (args != null && args.length == 2)) {
                             if (statusListener != null) {
                                 statusListener.onDownloadPaused(toShortInfo(args[0]), (int)args[1]);
                             }
                             return null;
                         }

                         if (method.getName().equals("onDownloadFailed") && (args != null && args.length == 1)) {
                             if (statusListener != null) {
                                 statusListener.onDownloadFailed(toShortInfo(args[0]));
                             }
                             return null;
                         }

                         if (method.getName().equals("onInstalled") && (args != null && args.length == 1)) {
                             if (statusListener != null) {
                                 statusListener.onInstalled(toShortInfo(args[0]));
                             }
                             return null;
                         }

                         if (method.getName().equals("onDownloadFinished") && (args != null && args.length == 1)) {
                             if (statusListener != null) {
                                 statusListener.onDownloadFinished(toShortInfo(args[0]));
                             }
                             return null;
                         }


                         // Any other method, or a known one with an unexpected argument count,
                         // ends here. The catch then reports onDownloadFailed(null) and returns
                         // null, so the listener sees an unhandled callback as a failed download.
                         throw new IllegalStateException("Method not implemented: "+method);
                     } catch (Throwable e) {
                         if (statusListener != null) {
                             statusListener.onDownloadFailed(null);
                         }
                         LogUtil.log(TAG, "invoke method error"+method.getName()+" exception: " + Log.getStackTraceString(e));
                         return null;
                     }
                }
            };

            // The proxy uses this class's loader, so the interface must be visible through it. The
            // proxy is then passed to DownloadManager.bind, which gives it to the downloader as
            // the status listener.
            Object downloadStatusChangeListener = Proxy.newProxyInstance(GameDownloadManager.class.getClassLoader(), new Class[] { downloadStatusChangeListenerClass }, invocationHandler);
            ReflectUtil.forName(DOWNLOAD_MANAGER_CLASS)
                    .call("getInstance")
                    .call("bind", context,
                            downloadID, downLoadUrl,
                            packageName, appnamne,versionName,
                            downloadStatusChangeListener);
        } catch (Throwable e) {
            LogUtil.log(TAG, "No Download component is connected... exception: " + Log.getStackTraceString(e));
            if (statusListener != null) {
                statusListener.onDownloadFailed(null);
            }
        }
    }

    /**
     * Forwards all arguments, but DownloadManager.download uses only viewToken, which must be a
     * downloadID already bound, and only logs the rest.
     */
    public static void download(
            Activity activity, long viewToken
            , long gameID, long recID, long noticeID
            , String position, String packageName
    ) {
        try {
            ReflectUtil.forName(DOWNLOAD_MANAGER_CLASS)
                    .call("getInstance")
                    .call("download", activity, viewToken, gameID, recID, noticeID, position, packageName);
        } catch (Throwable e) {
            LogUtil.log(TAG, "No Download component is connected... exception: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Forwards the flag; DownloadManager applies it by replacing the auto-install intercept
     * listener.
     */
    public static void setAutoInstall(Context context, boolean autoInstall) {
        try {
            ReflectUtil.forName(DOWNLOAD_MANAGER_CLASS)
                    .call("getInstance")
                    .call("setAutoInstall", context, autoInstall);
        } catch (Throwable e) {
            LogUtil.log(TAG, "No Download component is connected... exception: " + Log.getStackTraceString(e));
        }
    }

}
