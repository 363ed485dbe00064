/*
 * Handles the reply to a device user query by storing the count of the first type-1 item in
 * VAppManager.adVolumeCount. Unlike the account callback it never touches the float ball, and a
 * failure is only logged.
 */
package com.ss.union.game.sdk.core.vapp;

import android.support.annotation.Nullable;

import com.ss.union.game.sdk.core.vapp.userinfo.VUserInfo;
import com.ss.union.game.sdk.core.vapp.userinfo.VUserItem;

import java.util.List;

import org.json.JSONObject;

final class DeviceVUserCallback extends VUserCallback {
    @Override
    public void onSuccess(VUserInfo userInfo) {
        List<VUserItem> items = userInfo.items;
        for (VUserItem item : items) {
            int itemType = item.type;
            if (itemType == 1) {
                VLog.info("VAppUtils", "" + item.count);
                VAppManager.adVolumeCount = item.count;
                break;
            }
        }
    }

    @Override
    public void onFailure(int code, String errMsg, @Nullable JSONObject data) {
        VLog.info("VAppUtils", "refreshDeviceVUserInfoAsync fail " + errMsg);
    }
}
