/*
 * Loads developer switches kept outside the normal resource config: a preference-backed
 * permission-check flag, and a crash-trigger flag read from a JSON file at the root of external
 * storage. readLocalConfig checks the read-storage permission for this process, then a background
 * executor reads the file only when AppConfig debug mode is on, and the parsed value is applied on
 * the main thread.
 */
package com.ss.union.game.sdk.core.base.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.ExecutorUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import java.io.File;
import java.io.FileInputStream;

import org.json.JSONObject;

public class LocalConfigManager {
    /**
     * Written only by parseConfigJson on the main thread; stays false unless the debug file sets
     * switch_trigger_crash.
     */
    public static boolean canTriggerCrash = false;

    /**
     * SDK权限声明检查开关是否开启
     */
    public static boolean canPermissionCheck() {
        // Reads true when the preference has never been written.
        return SpUtils.getSp("CAN_PERMISSION_CHECK_INSTANCE", 0).getBoolean("CAN_PERMISSION_CHECK", true);
    }


    private static void parseConfigJson(String switchJson) {
        try {
            // Malformed JSON is swallowed, and a missing key keeps the current value.
            canTriggerCrash = new JSONObject(switchJson).optBoolean("switch_trigger_crash", canTriggerCrash);
        } catch (Throwable e) {
        }
    }

    /**
     * 读取本地开关配置
     */
    public static void readLocalConfig() {
        Context context = AppContext.getContext();
        // Without the permission or a context, nothing is scheduled and canTriggerCrash keeps its
        // value.
        if (context != null && context.checkPermission("android.permission.READ_EXTERNAL_STORAGE", android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED) {
            ExecutorUtils.EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    startReadDebugSwitch();
                }
            });
        }
    }

    private static void startReadDebugSwitch() {
        // Depends on ConfigManager.init having run first; before that, isDebug is false and
        // nothing is read.
        if (!ConfigManager.AppConfig.isDebug()) {
            return;
        }
        try {
            File file = new File(Environment.getExternalStorageDirectory(), "ohayooSdkDebugSwitch");
            if (!file.exists()) {
                return;
            }
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            final String switchJson = new String(buffer);
            in.close();
            if (TextUtils.isEmpty(switchJson)) {
                return;
            }
            // Parsing is posted to the main thread so canTriggerCrash is written there, while the
            // file IO stays on the executor.
            ThreadHelper.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    parseConfigJson(switchJson);
                }
            });
        } catch (Throwable throwable) {
        }
    }


}
