package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.base.constant.LGUris;

/**
 * Desc: V 用户相关接口地址
 */
final class ApiUrls {
    // 绑定设备或账号
    static final String BIND_URL = LGUris.path("/game_sdk/vapp/bind");
    // 查询工具
    static final String TOOL_URL = LGUris.path("/game_sdk/vapp/tool");
    // 查询 V 用户信息
    static final String V_USER_URL = LGUris.path("/game_sdk/vapp/user");
}
