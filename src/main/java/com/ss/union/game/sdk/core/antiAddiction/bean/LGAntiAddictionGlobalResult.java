/*
 * Extends BaseResult with a play-time allowance and an auto-popup flag, and at construction adds
 * the message for error code -5001 to the inherited map.
 */
package com.ss.union.game.sdk.core.antiAddiction.bean;

import com.ss.union.game.sdk.core.base.result.BaseResult;

import com.ss.union.game.sdk.common.util.ResUtils;

public class LGAntiAddictionGlobalResult extends BaseResult {
    public static final int ERRNO_TEENAGER_ONLINE_TIME_LIMITED = -5001;  // 未实名青少年在线时长锁
    public int canPlayTime = 0;
    public boolean autoPopup = false;

    public LGAntiAddictionGlobalResult() {
        // 初始化未实名相关错误码
        map.put(ERRNO_TEENAGER_ONLINE_TIME_LIMITED, ResUtils.getString("lg_tt_ss_anti_addi_real_name_teenager"));
    }
}
