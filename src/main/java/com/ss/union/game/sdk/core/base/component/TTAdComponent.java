/*
 * Connects to the optional ad module through reflection on two class names. init passes the ad app
 * ID, app name, current device ID and debug flag to the ad init class. It then reports a detection
 * PASS and registers an AdIdListener on AppLogManager. syncDidToAd forwards a given device ID to
 * the same init class. getSDKVersion chains from the ad manager's mediation service to its version
 * and returns an empty string on reflection failure.
 */
package com.ss.union.game.sdk.core.base.component;

import android.util.Log;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import com.ss.union.game.sdk.common.util.ReflectCallException;
import com.ss.union.game.sdk.common.util.ReflectHelper;

/**
 * 广告组件的SDK间引用类
 */
public class TTAdComponent {
    private static final String CLASS_LG_AD_MANAGER = "com.ss.union.game.sdk.ad.LGAdManager";
    private static final String CLASS_LG_AD_INIT = "com.ss.union.game.sdk.ad.LGAdInit";

    public static void init() {
        try {
            ReflectHelper.on(CLASS_LG_AD_INIT).call("init",
                    AppIdManager.adAppID(),
                    ConfigManager.AppConfig.appName(),
                    AppLogManager.getInstance().getDid(),
                    ConfigManager.AppConfig.isDebug());
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("Ad component reflect exception. init() " + Log.getStackTraceString(e));
        }
        // The detection PASS and the listener registration both happen even when the reflective
        // init failed.
        LGDetectionManager.getDetectionApi()
                .detection(LGDetectionConstant.DetectionType.INIT, "初始化穿山甲SDK", LGDetectionConstant.DetectionState.PASS);
        AppLogManager.getInstance().addIdListener(new AdIdListener());
    }

    static void syncDidToAd(String did) {
        try {
            ReflectHelper.on(CLASS_LG_AD_INIT).call("syncDidToAd", did);
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("Ad component reflect exception. syncDidToAd() " + Log.getStackTraceString(e));
        }
    }

    public static String getSDKVersion() {
        try {
            // The result is cast to String; a non-String result would throw ClassCastException,
            // which this catch does not cover.
            return (String) ReflectHelper.on(CLASS_LG_AD_MANAGER).call("getMediationAdService").call("getSDKVersion").get();
        } catch (ReflectCallException e) {
            LogCoreUtils.logInit("Ad component reflect exception. getSDKVersion()" + Log.getStackTraceString(e));
            return "";
        }
    }
}
