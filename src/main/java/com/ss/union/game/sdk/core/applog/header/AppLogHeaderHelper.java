/*
 * Sets one key-value pair in AppLog's custom header by wrapping it in a new single-entry map on
 * each call.
 */
package com.ss.union.game.sdk.core.applog.header;

import com.bytedance.applog.AppLog;

import java.util.HashMap;

public class AppLogHeaderHelper {
    public static void setCommonHeader(String key, String value) {
        HashMap<String, Object> header = new HashMap<>();
        header.put(key, value);
        AppLog.setHeaderInfo(header);
    }
}
