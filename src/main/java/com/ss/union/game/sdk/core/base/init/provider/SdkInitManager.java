/*
 * Holds the SDK's startup state and runs its init task chains. An optional splash chain marks
 * startup as started; a game's init call validates context, process, network and raw resource ids,
 * then runs the manual chain at once or, while the splash chain is running, parks the request
 * until fallbackToManualInit resumes it. Results arrive through notifyInitSuccess or
 * notifyInitFailed, which update the flags and call each registered callback once. All state is
 * static, and every entry point except fallbackToManualInit is synchronized on the class.
 */
package com.ss.union.game.sdk.core.base.init.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ss.union.game.sdk.core.base.init.task.AppLogInitTask;
import com.ss.union.game.sdk.core.base.init.task.AdInitTask;
import com.ss.union.game.sdk.core.base.init.task.AccountInitTask;
import com.ss.union.game.sdk.core.base.init.task.AutomaticDetectionInitTask;
import com.ss.union.game.sdk.core.base.init.task.CoreBaseAfterPermissionInitTask;
import com.ss.union.game.sdk.core.base.init.task.CoreBaseInitTask;
import com.ss.union.game.sdk.core.base.init.task.CoreInitTask;
import com.ss.union.game.sdk.core.base.init.task.SplashInitTask;
import com.ss.union.game.sdk.core.base.init.task.PayInitTask;
import com.ss.union.game.sdk.core.base.init.task.PushInitTask;
import com.ss.union.game.sdk.core.base.init.listener.InitTimingLogger;
import com.ss.union.game.sdk.core.base.crash.InitCallbackStatistics;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import com.ss.union.game.sdk.common.util.ProcessUtils;
import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SdkInitManager {

    /**
     * Listeners from addInitCallback, notified on the next success or failure and then cleared.
     */
    private static List<LGSdkInitCallback> callbacks = new ArrayList<>();

    /**
     * Callback of the accepted init call; set before a chain is started or deferred and nulled
     * once it has been given the result.
     */
    private static LGSdkInitCallback pendingCallback;

    /**
     * True from the start of the splash chain until fallbackToManualInit; while true, init defers
     * instead of running the manual chain.
     */
    private static volatile boolean started;

    /**
     * Set when init was deferred because of started; fallbackToManualInit consumes it so the
     * manual chain runs once.
     */
    private static volatile boolean pendingInit;

    /**
     * True between an accepted init and the next notification; a second init in this window fails
     * with -2.
     */
    private static volatile boolean initializing;

    /**
     * Set only by notifyInitSuccess and never cleared in this class, so later init calls fail with
     * -3.
     */
    private static volatile boolean initialized;

    /**
     * 执行闪屏阶段的初始化任务
     **/
    static synchronized void startSplashInit(Context context) {
        try {
            Log.e("LG_LOGGER", "LightGameSDK start init splash");
            started = true;
            new TaskChain()
                    .addTask(new CoreBaseInitTask(context.getApplicationContext()))
                    .addTask(new PushInitTask())
                    .addTask(new SplashInitTask(new SplashCallbackAdapter(context)))
                    .start();
        } catch (Throwable e) {
            // Clearing started and running any deferred init here means a failed splash chain does
            // not leave an accepted init call waiting.
            fallbackToManualInit(context);
            Log.e("LG_LOGGER", "Failed to auto initialize the LightGameSDK, no splash...", e);
        }
    }

    /**
     * Clears started and, if init was deferred meanwhile, resets that flag and runs the manual
     * chain with the context passed here.
     */
    static void fallbackToManualInit(Context context) {
        started = false;
        if (pendingInit) {
            pendingInit = false;
            startManualInit(context);
        }
    }

    /**
     * Runs base resources, environment checks, core, post-permission setup, AppLog, ads, account
     * and pay in that order, timed by InitTimingLogger; success is reported through listeners and
     * adapters the core task registers, not by the chain's end.
     */
    private static synchronized void startManualInit(Context context) {
        try {
            Log.e("LG_LOGGER", "LightGameSDK start init");
            new TaskChain()
                    // 公共资源初始化
                    .addTask(new CoreBaseInitTask(context.getApplicationContext()))
                    // 自动检测初始化
                    .addTask(new AutomaticDetectionInitTask())
                    // 核心初始化
                    .addTask(new CoreInitTask())
                    // 权限之后的 CoreBase 初始化
                    .addTask(new CoreBaseAfterPermissionInitTask())
                    // AppLog 初始化
                    .addTask(new AppLogInitTask())
                    // 广告初始化
                    .addTask(new AdInitTask())
                    // 账号初始化
                    .addTask(new AccountInitTask())
                    // 支付初始化
                    .addTask(new PayInitTask())
                    .setListener(new InitTimingLogger())
                    .start();
        } catch (Throwable e) {
            Log.e("LG_LOGGER", "Failed to manual initialize the LightGameSDK", e);
            // A throw while building or starting the chain ends initializing and reports -4 to
            // every waiting callback, including the caller's.
            notifyInitFailed(-4, "初始化异常 , " + e);
        }
    }

    /**
     * 游戏初始化
     */
    public static synchronized void init(Context context, LGSdkInitCallback callback) {
        // Wrapped before any check, so early failures below also pass through
        // InitCallbackStatistics.
        callback = new InitCallbackStatistics().wrapCallback(callback);
        if (context == null) {
            LogUtil.error("init fail context = null");
            if (null != callback)
                callback.onInitFailed(-4, "初始化参数错误 , context = null");
            return;
        }
        // Calls from other processes return silently without invoking the callback.
        if (!ProcessUtils.isMainProcess(context)) {
            LogCoreUtils.logInit("Call init on non main process...");
            return;
        }
        // Checks run in a fixed order: a call after success reports -3 even with no network, and
        // one during a running init reports -2.
        if (isInitialized()) {
            if (null != callback)
                callback.onInitFailed(-3, "已经初始化成功，请勿重复调用");
            return;
        }
        if (initializing) {
            if (null != callback)
                callback.onInitFailed(-2, "正在初始化过程中，请稍后再试");
            return;
        }
        // -1 means no network; -4 covers a null context, a throw while starting the chain, and
        // each missing raw string below.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (null != callback)
                callback.onInitFailed(-1, "当前无网络，请检测联网状态");
            return;
        }
        // Each of lg_app_id, lg_app_name_v2 and lg_app_channel must be a non-empty raw resource
        // string; the first one missing is named in the message.
        if (TextUtils.isEmpty(ResUtils.getRawString(context, "lg_app_id", ""))) {
            if (null != callback)
                callback.onInitFailed(-4, "初始化参数错误 , lg_app_id = null");
            return;
        }
        if (TextUtils.isEmpty(ResUtils.getRawString(context, "lg_app_name_v2", ""))) {
            if (null != callback)
                callback.onInitFailed(-4, "初始化参数错误 , lg_app_name_v2 = null");
            return;
        }
        if (TextUtils.isEmpty(ResUtils.getRawString(context, "lg_app_channel", ""))) {
            if (null != callback)
                callback.onInitFailed(-4, "初始化参数错误 , lg_app_channel = null");
            return;
        }

        // Set before the chain starts so any init call before a result is rejected with -2.
        initializing = true;
        pendingCallback = callback;

        // While the splash chain owns startup, the request is only recorded; fallbackToManualInit
        // later runs it with its own context argument.
        if (started) {
            pendingInit = true;
        } else {
            startManualInit(context);
        }
    }

    /**
     * 添加初始化回调
     */
    public static synchronized void addInitCallback(LGSdkInitCallback callback) {
        // Null callbacks are ignored; a callback added twice is notified once per entry.
        if (null != callback) {
            callbacks.add(callback);
        }
    }

    /**
     * 初始化成功通知
     */
    public synchronized static void notifyInitSuccess(String did, String iid, String ssid, String userUniqueId) {
        // Registered listeners are told before the init caller's callback, and both are cleared,
        // so each fires at most once per result.
        initialized = true;
        initializing = false;

        if (null != callbacks) {
            for (LGSdkInitCallback it : callbacks) {
                if (null != it) {
                    it.onInitSuccess(did, iid, ssid, userUniqueId);
                }
            }
            callbacks.clear();
        }
        if (null != pendingCallback) {
            pendingCallback.onInitSuccess(did, iid, ssid, userUniqueId);
            pendingCallback = null;
        }
        Log.d("LG_LOGGER", "sdkInitSuccess");
    }

    public synchronized static void notifyInitFailed(int code, String msg) {
        // initialized is left unchanged, so after a failure a new init call can be accepted.
        initializing = false;
        if (null != callbacks) {
            for (LGSdkInitCallback it : callbacks) {
                if (null != it) {
                    it.onInitFailed(code, msg);
                }
            }
            callbacks.clear();
        }
        if (null != pendingCallback) {
            pendingCallback.onInitFailed(code, msg);
            pendingCallback = null;
        }
        Log.d("LG_LOGGER", "sdkInitFailed");
    }

    /**
     * 是否初始化成功
     */
    synchronized public static boolean isInitialized() {
        return initialized;
    }

}
