/*
 * Brings up the SDK core once per process: it stores the context, loads config and logging, checks
 * config, starts activity tracking, creates directories, initializes DanJuanUtils, and then copies
 * one common-parameter map into both the HTTP client and the event headers before reporting an
 * event. The steps run in a fixed order because later steps read state set by earlier ones.
 */
package com.ss.union.game.sdk.core.base.init;

import android.content.Context;

import com.ss.union.game.sdk.core.base.checker.ConfigChecker;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.core.base.utils.LGSDKParam;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.FileUtil;
import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.log.LLog;

import java.util.Map;

/**
 * sdk初始化
 */
public class GameSdkCoreInit {
    /**
     * Set only after every step has finished, so if a step throws, the next init call runs all
     * steps again.
     */
    private static volatile boolean initialized = false;

    private static void initSdkParams(Context context) {
        // 网络库初始化
        HttpClient.init(context, AppIdManager.sdkDemoAid());
        Map<String, String> params = LGSDKParam.commonParam();
        // A null or empty map adds nothing, and null entries are skipped.
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    HttpClient.putCommonParam(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * Copies the same common parameters into the event JSON headers, so event headers carry the
     * same keys and values as the HTTP client.
     */
    private static void initEventHeaders(Context context) {
        PageStater.init(context, null);

        Map<String, String> params = LGSDKParam.commonParam();
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    EventJSONHeaders.getInstance().update(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    /**
     * synchronized makes concurrent callers wait for the first one to finish; later calls return
     * at once.
     */
    public synchronized static void init(Context context) {
        if (initialized) {
            return;
        }

        // 设置好AppContext
        AppContext.init(context);

        ConfigManager.init();
        // Reads the app config, so ConfigManager.init has to run before it.
        LogUtil.debug = ConfigManager.AppConfig.isDebug();
        LogUtil.prefix = ConfigManager.AppConfig.loggerPrefix() + "-2442";
        LLog.getInstance().setPrinter(new InitLogger());

        AppIdManager.init();
        ConfigChecker checker = new ConfigChecker();
        checker.start(false);

        ActivityHelper.init(context);

        FileUtil.initDirectories(".LGSDK/", ".sys/");

        DanJuanUtils.init(context);

        // 初始化参数
        initSdkParams(context);
        initEventHeaders(context);

        DanJuanUtils.reportEvent();
        initialized = true;
    }

}
