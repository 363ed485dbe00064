package com.ss.union.game.sdk.core.base.checker;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

/**
 * Checks that the game configured the values the SDK needs; a missing one is logged, or thrown
 * when strict.
 */
public class ConfigChecker {

    /**
     * Checked in this order: app id, name, channel. With strict on, the first empty value throws
     * and the later ones go unchecked.
     */
    public void start(boolean strict) {
        check("lg_app_id", AppIdManager.secretAppId(), strict);
        check("lg_app_name_v2", ConfigManager.AppConfig.appName(), strict);
        check("lg_app_channel", ConfigManager.AppConfig.appChannel(), strict);
    }

    private void check(String name, String value, boolean strict) {
        // Null and "" both count as missing.
        if (TextUtils.isEmpty(value)) {
            String msg = name + " is empty，please check 【" + name + "】in string.xml";
            LogCoreUtils.logInit(msg);
            if (strict) {
                throw new IllegalStateException(msg);
            }
        }
    }
}
