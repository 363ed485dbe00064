package com.ss.union.game.sdk.core.base.utils;

import com.ss.union.game.sdk.core.base.constant.SDKVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own identification, sent with requests, event headers, AppLog headers and crash tags.
 */
public class LGSDKParam {
    public static Map<String, String> commonParam() {
        // New map per call; callers may add keys freely.
        Map<String, String> params = new HashMap<>();
        params.put("sdk_type", SDKVersion.LG_SDK_TYPE_U_SDK);
        // Version code sent as a decimal string.
        params.put("sdk_version", String.valueOf(SDKVersion.LG_SDK_VERSION_CODE));
        params.put("sdk_version_name", SDKVersion.LG_SDK_VERSION_NAME);
        return params;
    }
}
