// Stand-in for the game-protect SDK (com.bytedance.gameprotect): holds the config and the device and user info it is given.
package com.bytedance.gameprotect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameProtect {
    private static volatile UserConfig config;
    private static final Map<String, String> deviceInfo = new ConcurrentHashMap<>();
    private static final Map<Integer, String> userInfo = new ConcurrentHashMap<>();

    public static void init(UserConfig userConfig) {
        if (userConfig == null || userConfig.context == null || userConfig.appId == null) {
            throw new IllegalArgumentException("context and appId are required");
        }
        config = userConfig;
    }

    static boolean isInitialized() {
        return config != null;
    }

    public static void setDeviceInfo(String key, String value) {
        deviceInfo.put(key, value == null ? "" : value);
    }

    public static void setUserInfo(int type, String userId) {
        userInfo.put(type, userId == null ? "" : userId);
    }
}
