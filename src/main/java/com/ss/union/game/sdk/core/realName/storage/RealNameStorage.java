/*
 * Stores the device-level real-name flags in the SpUtils store named "lg_game_real_name".
 * RealNameManagerImpl.realNameAuth reads getHasDone to refuse a second window in login-free mode.
 * Both getters return false when nothing has been written.
 */
package com.ss.union.game.sdk.core.realName.storage;

import com.ss.union.game.sdk.common.util.SpUtils;

public class RealNameStorage {
    public static class DeviceRealNameFlags {
        private static final String KEY_IS_ADULT = "sp_key_real_name_device_is_adult";
        private static final String KEY_HAS_DONE = "sp_key_real_name_device_has_done";

        public static boolean getHasDone() {
            return getPreferences().getBoolean(KEY_HAS_DONE, false);
        }

        public static boolean getIsAdult() {
            return getPreferences().getBoolean(KEY_IS_ADULT, false);
        }

        public static void setHasDone(boolean hasDone) {
            getPreferences().putBoolean(KEY_HAS_DONE, hasDone);
        }

        public static void setIsAdult(boolean isAdult) {
            getPreferences().putBoolean(KEY_IS_ADULT, isAdult);
        }
    }

    /**
     * Clears the whole named store, not only the two flag keys, so anything else saved under that
     * name is removed too.
     */
    public static void clearDeviceFlags() {
        SpUtils spUtils = getPreferences();
        if (spUtils != null) {
            spUtils.clear();
        }
    }

    private static SpUtils getPreferences() {
        return SpUtils.getInstance("lg_game_real_name");
    }
}
