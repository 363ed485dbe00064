/*
 * Full endpoint URLs are built by LGUris.path from fixed paths and grouped by feature in nested
 * classes. Each one is a static final computed once, when its class is initialized, so it keeps
 * whatever LGUris produced at that moment.
 */
package com.ss.union.game.sdk.core.base.constant;

/**
 * Desc: 核心功能的接口地址，域名随 LGUris 的当前环境
 */
public final class CoreUrls {
    // 游戏配置
    public static final String URL_CONFIG = LGUris.path("/game_sdk/config");

    /**
     * Each nested class is initialized on its own, so its URLs are built the first time that class
     * is used.
     */
    public static final class Init {
        // 更新 appId
        public static final String URL_INIT_UPDATE_APP_ID = LGUris.path("/game_sdk/app_id/update");
    }

    public static final class Privacy {
        // 隐私弹窗配置
        public static final String URL_PRIVACY_POLICY_CONFIG = LGUris.path("/game_sdk/privacy/config");
    }

    public static final class RealName {
        // 账号实名认证
        public static final String URL_IDENTIFY_VALIDATE = LGUris.path("/game_sdk/real_name/identify_validate");
        // 查询设备实名状态
        public static final String URL_CHECK_DEVICE_REAL_NAME = LGUris.path("/game_sdk/real_name/device/check");
        // 设备实名认证
        public static final String URL_DEVICE_REAL_NAME = LGUris.path("/game_sdk/real_name/device/verify");
        // 防沉迷剩余时长
        public static final String URL_GET_ANTI_ADDICTION_INFO = LGUris.path("/game_sdk/anti_addiction/info");
    }

    public static final class DeviceInfo {
        // 注销设备信息
        public static final String URL_POST_CLOSE_DEVICE_INFO = LGUris.path("/game_sdk/device_info/close");
        // 查询设备隐私信息
        public static final String URL_POST_QUERY_DEVICE_INFO = LGUris.path("/game_sdk/device_info/query");
    }
}
