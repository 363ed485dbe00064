package com.ss.union.game.sdk.core.base.utils;

import android.content.Context;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells whether the game runs inside the DanJuan virtual app, whose container keeps the game's
 * files under its own directory instead of the game's package directory.
 */
public class DanJuanUtils {
    /**
     * False until init runs.
     */
    private static boolean runningVirtual;

    public static void init(Context context) {
        try {
            // E.g. /data/user/0/com.example.game/files contains com.example.game, so false; any
            // error counts as not virtual.
            runningVirtual = !context.getFilesDir().getAbsolutePath().contains(context.getPackageName());
        } catch (Throwable e) {
            runningVirtual = false;
        }
    }

    public static boolean isRunningDanJuanVirtual() {
        return runningVirtual;
    }

    public static void reportEvent() {
        // Only the virtual case is reported.
        if (runningVirtual) {
            Map<String, String> params = new HashMap<>();
            params.put("is_running_virtual", "1");
            PageStater.onEvent("lg_running_virtual", params);
        }
    }
}
