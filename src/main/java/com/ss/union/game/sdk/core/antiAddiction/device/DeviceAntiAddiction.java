/*
 * Drives the device-level anti-addiction flow. startAntiAddiction requests the device real-name
 * state; its callbacks store it and call checkAntiAddiction, which stops for a verified adult,
 * offers the real-name window, or fetches remaining play time. That fetch leads to
 * checkMinorLimit, then checkRealNameThenCountdown, which shows the blocking window, offers real
 * name, or starts the countdown. Both real-name window calls are guarded by reminderShown, so that
 * window opens at most once per instance.
 */
package com.ss.union.game.sdk.core.antiaddiction.device;

import com.ss.union.game.sdk.core.antiAddiction.fragment.AntiAddictionFragment;
import com.ss.union.game.sdk.core.antiaddiction.countdown.AntiAddictionCountdown;
import com.ss.union.game.sdk.core.antiaddiction.storage.AntiAddictionPrefs;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.common.util.log.LogUtils;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.realName.RealNameManager;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

import app.net.callback.HttpClient;
import app.net.api.PostRequest;
import com.ss.union.game.sdk.common.util.AppRuntime;

public class DeviceAntiAddiction extends AntiAddictionCountdown {

    private static final String TAG2 = "AntiAddictionDevice";
    /**
     * Also set by ReminderCloseCallback; once true, zero remaining time goes straight to the
     * blocking window.
     */
    boolean reminderShown = false;

    public DeviceAntiAddiction() {
        super();
    }

    /**
     * 设备实名检查后:
     * 1. 没有完成设备实名认证、配置允许且尚未展示过时, 自动展示实名
     * 2. 否则更新防沉迷用户时长
     */

    final void checkAntiAddiction() {
        LogUtils.info("checkDeviceAntiAddiction start");

        boolean hasDone = RealNameStorage.DeviceRealNameFlags.getHasDone();

        boolean isAdult = RealNameStorage.DeviceRealNameFlags.getIsAdult();

        //如果设备已经成年则直接忽略该弹窗内容
        if (hasDone && isAdult) {
            LogUtils.info("checkDeviceAntiAddiction user is adult");
        } else {
            //没有完成实名且
            if (!hasDone && GameOptionApplier.OptionPrefs.AntiAddictionConfig.DeviceRealNameConfig.shouldShowRealNameWindowAuto() && !reminderShown) {
                LogUtils.info("checkDeviceAntiAddiction show real name auto");
                reminderShown = true;
                // DeviceRealNameRewardCallback continues with updateAntiAddictionTime unless the
                // player proves to be a verified adult.
                RealNameManager.showRealNameWindow(100, new DeviceRealNameRewardCallback(this));
            } else {
                updateAntiAddictionTime();
            }
        }
    }

    /**
     * Asks the server for the device's play-time info; UpdateTimeCallback stores the result, or
     * stamps the cached copy on failure, and both paths continue in checkMinorLimit.
     */
    final void updateAntiAddictionTime() {
        LogUtils.info("updateAntiAddictionTime start");
        ((PostRequest) HttpClient
            .newPostRequest(CoreUrls.RealName.URL_GET_ANTI_ADDICTION_INFO)
            .setParam("type", "DEVICE")
            .setParam("app_id", AppIdManager.lgAppID()))
            .setJsonObjectListener(new UpdateTimeCallback(this));
    }

    final void checkMinorLimit() {
        LogUtils.info("checkAntiAddictionTime");

        // Reads the bean UpdateTimeCallback has just saved, so this must run after that save.
        if (AntiAddictionPrefs.DeviceAntiAddictionStorage.load().isInMinorLimit) {
            LogUtils.info("isInMinorLimit = true, show AntiAddictionFragment");
            AntiAddictionFragment.show();
        } else {
            checkRealNameThenCountdown();
        }
    }

    /**
     * 检查实名
     */
    final void checkRealNameThenCountdown() {
        if (RealNameStorage.DeviceRealNameFlags.getHasDone()) {
            // 已实名认证
            if (RealNameStorage.DeviceRealNameFlags.getIsAdult()) {
                // 成年
            } else {
                // 未成年
                int seconds = AntiAddictionPrefs.DeviceAntiAddictionStorage.getRemainTime() * 60;
                // Stored remaining time is in minutes, so 3 becomes 180 seconds; only exactly zero
                // opens the window, while a negative value reaches startCountdown, whose first
                // immediate tick fires time-up if the app is visible.
                if (seconds == 0) {
                    showAntiAddictionWindow();
                } else {
                    startCountdown(seconds);
                }
            }
        } else {
            // 没实名认证
            int seconds = AntiAddictionPrefs.DeviceAntiAddictionStorage.getRemainTime() * 60;
            if (seconds == 0) {
                // The first zero-time hit offers real name; RealNameRewardCallback re-enters here,
                // now with reminderShown set, so a still-zero non-adult gets the blocking window.
                if (reminderShown) {
                    // 已经提醒过了
                    showAntiAddictionWindow();
                } else {
                    // 没有提醒过
                    reminderShown = true;
                    RealNameManager.showRealNameWindow(105, new RealNameRewardCallback(this));
                }
            } else {
                startCountdown(seconds);
            }
        }
    }

    final void showAntiAddictionWindow() {
        AntiAddictionFragment.show();
    }

    private void startDeviceRealNameCheck() {
        // Results arrive in DeviceRealNameCallback; the tracking report goes out right after the
        // request with the current launch id.
        RealNameManager.checkDeviceRealName(new DeviceRealNameCallback(this));
        RealNameTracker.reportDidRealNameRequest(AppRuntime.getLaunchId());
    }

    @Override
    public void startAntiAddiction() {
        LogUtils.info("antiAddictionStart");
        //先设备实名检查
        startDeviceRealNameCheck();
    }

    /**
     * 到点后, 未实名或未成年则弹出防沉迷窗口
     */
    @Override
    protected void onTimeUp() {
        // Re-reads the stored flags at fire time, so a device that became a verified adult
        // meanwhile is not blocked.
        if (!RealNameStorage.DeviceRealNameFlags.getHasDone() || !RealNameStorage.DeviceRealNameFlags.getIsAdult()) {
            AntiAddictionFragment.show();
            AntiAddictionPrefs.DeviceAntiAddictionStorage.markTriggered();
        }
    }

}
