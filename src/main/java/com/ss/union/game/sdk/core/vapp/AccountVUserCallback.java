/*
 * Handles the reply to an account user query. On success it copies the count of the first type-1
 * item into the shared VAppManager.adVolumeCount. It makes the float ball leave ad-volume mode
 * when that count is zero or when the query fails.
 */
package com.ss.union.game.sdk.core.vapp;

import android.support.annotation.Nullable;

import com.ss.union.game.sdk.core.vapp.userinfo.VUserInfo;
import com.ss.union.game.sdk.core.vapp.userinfo.VUserItem;

import java.util.List;

import org.json.JSONObject;

/**
 * 账号用户信息的查询回调
 */
final class AccountVUserCallback extends VUserCallback {
    @Override
    public void onSuccess(VUserInfo userInfo) {
        List<VUserItem> items = userInfo.items;
        // Only the first type-1 item is used. If there is none, adVolumeCount stays at the 0 that
        // refreshAccountVUserInfo set before querying.
        for (VUserItem item : items) {
            int itemType = item.type;
            if (itemType == 1) {
                VAppManager.adVolumeCount = item.count;

                int adNum = VAppManager.adVolumeCount;
                if (adNum == 0) {
                    // 主动退出广告模式
                    VLog.info("切换帐号或者其他，查询到广告卷的数量是0，悬浮球主动退出广告模式");
                    LGFloatBallUtils.exitAdVolumeMode();
                }

                break;
            }
        }
    }

    @Override
    public void onFailure(int code, String errMsg, @Nullable JSONObject data) {
        VLog.info("VAppUtils", "refreshAccountVUserInfo fail " + errMsg);
        // 主动退出广告模式
        VLog.info("切换帐号或者其他，查询到广告卷的数量是0，悬浮球主动退出广告模式");
        LGFloatBallUtils.exitAdVolumeMode();
    }
}
