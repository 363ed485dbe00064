/*
 * Starts the data SDK and holds the follow-up steps that run once device IDs arrive. init passes
 * the app context, app ID and channel to AppLogManager. It then registers AppLogIdHandler for ID
 * updates and AppLogEventListener for OAID, and AppLogIdHandler drives the package-private helpers
 * here. setupBaseParams fills HttpClient's common request params and applyCommonHeaders copies
 * LGSDKParam's common params into the data SDK headers. syncUid, resumeAppLog and initPush follow,
 * with push reached by reflection. Failures in headers, push and resume are caught and logged or
 * dropped, not thrown to the caller.
 */
package com.ss.union.game.sdk.core.base.component;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.applog.header.AppLogHeaderHelper;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.uid.LGUidDataUtil;
import com.ss.union.game.sdk.core.base.utils.LGSDKParam;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import app.net.callback.HttpClient;
import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.CommonUtils;
import com.ss.union.game.sdk.common.util.ReflectCallException;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.util.Map;

/**
 * 数据sdk的初始化
 */
public class AppLogInitializer {

    /**
     * The listeners are registered only after the data SDK init call returns. The detection entry
     * is reported as PASS without checking how that init went.
     */
    public static void init() {
        AppLogManager.getInstance().init(AppContext.getContext(),
                AppIdManager.apAppID(),
                ConfigManager.AppConfig.appChannel(),
                true);
        AppLogManager.getInstance().addIdListener(new AppLogIdHandler()); // 添加DeviceId监听器
        AppLogManager.getInstance().addOaidListener(new AppLogEventListener());
        LGDetectionManager.getDetectionApi()
                .detection(LGDetectionConstant.DetectionType.INIT, "初始化深度转化SDK", LGDetectionConstant.DetectionState.PASS);
    }

    /**
     * 设置公共 Headers
     */
    static void applyCommonHeaders() {
        setCommonHeaders();
    }

    /**
     * The synced uid is discarded by EmptyUidCallback, so the call is made only for what
     * LGUidDataUtil does internally.
     */
    static void syncUid() {
        LGUidDataUtil.syncUid(new EmptyUidCallback());
    }

    /**
     * 初始化推送SDK
     */
    static void initPush() {
        try {
            // Push is reached by class name and its initSecondStepPush is invoked. If the push
            // module or method cannot be reached, the ReflectCallException is logged with its
            // stack trace and the ID update flow goes on.
            ReflectHelper.on("com.ss.union.game.sdk.push.PushServiceImpl").call("initSecondStepPush");
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("PushServiceImpl... exception: " + Log.getStackTraceString(e));
        }

    }

    private static void setCommonHeaders() {
        try {
            Map<String, String> commonParam = LGSDKParam.commonParam();
            // A null or empty map sets no headers and null entries are skipped. Any Throwable,
            // including one from setCommonHeader, is swallowed, so one bad entry also stops the
            // remaining entries.
            if (null != commonParam && commonParam.size() > 0) {
                for (Map.Entry<String, String> stringStringEntry : commonParam.entrySet()) {
                    if (null != stringStringEntry) {
                        AppLogHeaderHelper.setCommonHeader(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Runs on every ID update, so iid and bd_did are re-read from AppLogManager each time. The two
     * SDK version params are fixed strings here.
     */
    static void setupBaseParams() {
        HttpClient.putCommonParam("iid", AppLogManager.getInstance().getIid());
        HttpClient.putCommonParam("aid", AppIdManager.apAppID());
        HttpClient.putCommonParam("app_id", AppIdManager.lgAppID());
        HttpClient.putCommonParam("channel", ConfigManager.AppConfig.appChannel());
        HttpClient.putCommonParam("bd_did", AppLogManager.getInstance().getDid());
        HttpClient.putCommonParam("utm_campaign", "open");
        HttpClient.putCommonParam("utm_medium", "sdk");
        HttpClient.putCommonParam("sdk_version", "2442");
        HttpClient.putCommonParam("sdk_version_name", "2.4.4.2");
        HttpClient.putCommonParam("sdk_type", "lg_sdk");

        // The two client key params and uuid are put only when non-empty. Every other param is put
        // as returned, even if empty.
        if (!TextUtils.isEmpty(AppIdManager.dyAppKey())) {
            HttpClient.putCommonParam("client_key_douyin", AppIdManager.dyAppKey());
        }
        if (!TextUtils.isEmpty(AppIdManager.ttAppKey())) {
            HttpClient.putCommonParam("client_key", AppIdManager.ttAppKey());
        }
        HttpClient.putCommonParam("app_name", ConfigManager.AppConfig.appName());
        HttpClient.putCommonParam("app_name_display", CommonUtils.getAppDisplayName());
        HttpClient.putCommonParam("package", CommonUtils.getPackageName());
        // Numbers become strings by concatenation; for example, a version code of 12 is sent as
        // "12".
        HttpClient.putCommonParam("version_code", CommonUtils.getVersionCode() + "");
        HttpClient.putCommonParam("version_name", CommonUtils.getVersionName());
        HttpClient.putCommonParam("device_platform", "android");
        HttpClient.putCommonParam("device_type", CommonUtils.getDeviceBrand());
        HttpClient.putCommonParam("device_brand", CommonUtils.getDeviceBrand());
        HttpClient.putCommonParam("device_model", CommonUtils.getDeviceModel());
        HttpClient.putCommonParam("os_api", CommonUtils.getOsApi() + "");
        HttpClient.putCommonParam("os_version", CommonUtils.getOsVersion());
        String uuid = CommonUtils.getUuid();
        if (!TextUtils.isEmpty(uuid)) {
            HttpClient.putCommonParam("uuid", uuid);
        }
    }

    /**
     * 后续闭环
     */
    static void resumeAppLog() {
        // Only the current top activity is passed to AppLog.onResume, and with no top activity
        // nothing is called. Any Throwable is printed and not rethrown.
        try {
            LogCoreUtils.logInit("---------------LG AppLogOnResume--------------");
            Activity activity = ActivityHelper.getTopActivity();
            if (null != activity) {
                AppLog.onResume(activity);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
