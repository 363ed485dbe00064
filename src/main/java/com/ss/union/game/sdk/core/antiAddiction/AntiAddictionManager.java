/*
 * Holds one process-wide DeviceAntiAddiction and starts its device-level check only when the login
 * config reports that no user login is used; otherwise startNoLoginCheck does nothing.
 */
package com.ss.union.game.sdk.core.antiaddiction;

import com.ss.union.game.sdk.core.antiaddiction.device.DeviceAntiAddiction;
import com.ss.union.game.sdk.core.base.config.ConfigManager;

public class AntiAddictionManager {

    /**
     * Volatile so the double-checked read in getInstance cannot see a partly built manager
     * published by another thread.
     */
    private static volatile AntiAddictionManager instance;

    private DeviceAntiAddiction deviceAntiAddiction = new DeviceAntiAddiction();

    private AntiAddictionManager() {
    }

    public static AntiAddictionManager getInstance() {
        if (instance == null) {
            synchronized (AntiAddictionManager.class) {
                if (instance == null) {
                    instance = new AntiAddictionManager();
                }
            }
        }
        return instance;
    }

    public void startNoLoginCheck() {
        if (ConfigManager.LoginConfig.isNoUserLogin()) {
            deviceAntiAddiction.startAntiAddiction();
        }
    }
}
