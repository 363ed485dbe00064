/*
 * Keeps the shared ad volume count and the float ball's usage count for the current day.
 * adVolumeCount is reset to 0 before each user query and then filled in by the account or device
 * callback, or by a successful tool consumption. Guests go through id listeners registered with
 * AppLogManager, while logged-in players query directly by open id and token. requestVUserInfo and
 * refreshAccountVUserInfo do nothing while the float-ball config switch is off.
 */
package com.ss.union.game.sdk.core.vapp;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.vapp.userinfo.ToolResult;

import com.ss.union.game.sdk.common.util.SpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 广告卷数量与悬浮球次数的工具方法
 */
public class VAppManager {
    /**
     * Written by the query and consume callbacks and read by getAdVolume. volatile makes each
     * write visible across threads, but the writes are plain assignments, not atomic updates.
     */
    static volatile int adVolumeCount = 0;
    private static final String TAG = "VAppUtils";
    private static final String EMPTY = "";

    /**
     * Reads the value under today's yyyy-MM-dd key, e.g. 2 after saveTodayTimes(2) ran earlier the
     * same day. It gives 0 when there is no entry or reading throws.
     */
    public static int getTodayTimes() {
        int todayTimes = 0;
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date(System.currentTimeMillis()));
            todayTimes = SpUtils.get("lg_float_ball_times_sp").getInt(date, 0);
        } catch (Exception e) {
        }

        return todayTimes;
    }

    /**
     * Guests take the device path through requestVUserInfo; logged-in players take the account
     * query.
     */
    public static void refreshVUserInfo() {
        if (!isLoggedIn()) {
            requestVUserInfo();
        } else {
            refreshAccountVUserInfo();
        }
    }

    /**
     * 获取广告券和悬浮球开关
     */
    public static void requestVUserInfo() {
        if (!isFloatBallEnabled()) {
            VLog.info(TAG, "没有开启广告卷功能，跳过");
            return;
        }
        // When logged in nothing is requested here; refreshAccountVUserInfo covers that case.
        if (!isLoggedIn()) {
            // 设备游客模式
            AppLogManager.getInstance().addIdListener(new QueryDeviceVUserListener());
        }
    }

    public static void refreshAccountVUserInfo() {
        if (!isFloatBallEnabled()) {
            VLog.info(TAG, "没有开启广告卷功能，跳过");
            return;
        }

        if (!isLoggedIn()) {
            VLog.info(TAG, "");
            return;
        }

        String openId = AccountInfo.getOpenId();
        String token = AccountInfo.getToken();
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
            VLog.info("refreshAccountVUserInfo,用户信息为null： openId:" + openId + ",token:" + token);
            return;
        }
        // Reset first, so a reply without a type-1 item leaves 0 rather than the previous
        // account's count.
        adVolumeCount = 0;

        // 查询账号的用户信息
        VAppApi.queryAccountVUser(openId, token, new AccountVUserCallback());
    }

    private static boolean isLoggedIn() {
        // A player counts as logged in only if the config does not mark a no-user login and an
        // open id is stored.
        return !ConfigManager.LoginConfig.isNoUserLogin() && !TextUtils.isEmpty(AccountInfo.getOpenId());
    }

    public static int getAdVolume() {
        return adVolumeCount;
    }

    public static boolean isFloatBallEnabled() {
        return ConfigManager.DanJuanConfig.isOpenFloatBall();
    }

    /**
     * Clearing the whole store first drops earlier days' entries, leaving only today's key.
     */
    public static void saveTodayTimes(int todayTimes) {
        try {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date(System.currentTimeMillis()));
            SpUtils.get("lg_float_ball_times_sp").clear();
            SpUtils.get("lg_float_ball_times_sp").putInt(date, todayTimes);
        } catch (Exception e) {
        }
    }

    static void requestDeviceVUser(String deviceId, String deviceToken) {
        adVolumeCount = 0;
        // 查询设备的用户信息
        VAppApi.queryDeviceVUser(deviceId, deviceToken, new DeviceVUserCallback());
    }

    /**
     * 消耗工具
     */
    public static void requestConsumeVTool(ConsumeListener listener) {
        // Tool id 1 is the default named on requestConsumeVToolWithId.
        String toolId = String.valueOf(1);
        requestConsumeVToolWithId(toolId, listener);
    }

    /**
     * 消耗工具
     *
     * @param toolId    工具id，默认为:1
     * @param listener  查询成功或失败的回调
     */
    public static void requestConsumeVToolWithId(String toolId, final ConsumeListener listener) {
        // Guests consume through an AppLogManager id listener. Logged-in players call
        // queryAccountTool directly, and if the open id or token is empty the listener is never
        // called.
        if (!isLoggedIn()) {
            AppLogManager.getInstance().addIdListener(new ConsumeDeviceToolListener(toolId, listener));
        } else {
            String openId = AccountInfo.getOpenId();
            String token = AccountInfo.getToken();
            if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(token)) {
                VLog.info("requestConsumeVTool,用户信息为null： openId:" + openId + ",token:" + token);
                return;
            }

            VAppApi.queryAccountTool(openId, token, toolId, new ConsumeToolCallback(listener, toolId));
        }
    }

    static class ConsumeToolCallback extends ToolCallback {
        private ConsumeListener listener;
        private String toolId;

        ConsumeToolCallback(ConsumeListener listener, String toolId) {
            this.listener = listener;
            this.toolId = toolId;
        }

        @Override
        public void onSuccess(ToolResult toolResult) {
            int status = toolResult.status;
            // Status 1 means success: the reply's count replaces adVolumeCount and the listener
            // gets the tool id. Any other status goes to onError as the code.
            if (status == 1) {
                adVolumeCount = toolResult.count;
                VLog.info("" + adVolumeCount);
                listener.onSuccess(toolId);
            } else {
                listener.onError(status, "");
            }
        }

        @Override
        public void onFailure(int code, String errMsg, @Nullable JSONObject data) {
            // Network and server errors are forwarded unchanged, and adVolumeCount keeps its
            // value.
            listener.onError(code, errMsg);
        }
    }

    public interface ConsumeListener {
        void onSuccess(String id);

        void onError(int code, String message);
    }
}
