package com.ss.union.game.sdk.common.util;

import android.os.Build;

public class MiuiUtils {
    /** MIUI is the system of Xiaomi's devices. */
    public static boolean isMiui() {
        // Checks only the manufacturer field, ignoring case.
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
