/*
 * Persists anti-addiction state in one shared preference store, with one nested storage class for
 * account-scoped keys and one for device-scoped keys that behave the same way. Each class saves a
 * whole bean through update() and reads it back through load(), and also has single-value getters.
 * A per-day "triggered" flag is kept under a key built from the stored id and the date of the
 * stored server time. Once markTriggered() has set that flag, getRemainTime() reports zero for the
 * rest of that day.
 */
package com.ss.union.game.sdk.core.antiaddiction.storage;

import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.TimeFormatter;
import com.ss.union.game.sdk.core.antiAddiction.bean.AntiAddictionBean;
import com.ss.union.game.sdk.core.log.Logger;

public class AntiAddictionPrefs {

    /**
     * Both nested classes go through this one store, so their keys are told apart only by their
     * "account" or "device" prefixes.
     */
    private static SpUtils getPrefs () {
        return SpUtils.getSp("lg_game_anti_addiction");
    }

    public static class AccountAntiAddictionStorage {
        private static final String ACCOUNT_ID_KEY = "sp_key_anti_addiction_account_id";
        private static final String REMAIN_TIME_KEY = "sp_key_anti_addiction_account_remain_time";
        private static final String IS_HOLIDAY_KEY = "sp_key_anti_addiction_account_is_holiday";
        private static final String IS_IN_MINOR_LIMIT_KEY = "sp_key_anti_addiction_account_is_in_minor_limit";
        private static final String SERVER_TIME_KEY = "sp_key_anti_addiction_account_server_time";

        /**
         * A fresh bean supplies the defaults, so a key that was never written keeps whatever value
         * the bean starts with.
         */
        public static AntiAddictionBean load(){
            AntiAddictionBean bean = new AntiAddictionBean();
            SpUtils prefs = getPrefs();
            bean.id = prefs.getString(ACCOUNT_ID_KEY, bean.id);
            bean.remainTime = prefs.getInt(REMAIN_TIME_KEY, bean.remainTime);
            bean.isHoliday = prefs.getBoolean(IS_HOLIDAY_KEY, bean.isHoliday);
            bean.isInMinorLimit = prefs.getBoolean(IS_IN_MINOR_LIMIT_KEY, bean.isInMinorLimit);
            bean.serverTime = prefs.getLong(SERVER_TIME_KEY, bean.serverTime);
            return bean;
        }

        public static boolean isHoliday() {
            return getPrefs().getBoolean(IS_HOLIDAY_KEY, false);
        }

        /**
         * A missing key reads as -1. For example, a stored 120 is returned as 120, but it becomes
         * 0 if today is flagged, and a missing value also becomes 0.
         */
        public static int getRemainTime() {
            int value = getPrefs().getInt(REMAIN_TIME_KEY, -1);
            // The triggered flag outranks the stored value, so a positive remaining time is still
            // reported as zero once the day is flagged.
            if (hasTriggered()) {
                Logger.log("hasTriggerAnti remainTime set 0");
                return 0;
            }
            if (value < 0) {
                return 0;
            }
            return value;
        }

        /**
         * Values are in seconds. A missing or non-positive value falls back to the device clock,
         * so there is always a usable time for building the day key.
         */
        public static long getServerTime() {
            long value = getPrefs().getLong(SERVER_TIME_KEY, -1L);
            if (value <= 0) {
                value = System.currentTimeMillis() / 1000;
            }
            return value;
        }

        // Clears the stored data, writes the current state back and flags the current day as triggered
        public static void markTriggered() {
            // The bean has to be loaded before the clear, or its state would be lost along with
            // everything else.
            AntiAddictionBean bean = load();
            getPrefs().clear(true);
            update(bean);
            // The key is built after update(), so it uses the id that was just written back. An id
            // of "abc" gives "abc_" followed by the formatted date of the server time, which is
            // converted from seconds to milliseconds first.
            String key = getPrefs().getString(ACCOUNT_ID_KEY, "") + "_";
            key += TimeFormatter.formatDate(getServerTime()*1000);
            getPrefs().putBoolean(key, true);
        }

        /**
         * Builds the same id-plus-date key as markTriggered(). A new server date or a different id
         * gives a new key, which has no flag yet.
         */
        private static boolean hasTriggered() {
            String key = getPrefs().getString(ACCOUNT_ID_KEY, "") + "_";
            key += TimeFormatter.formatDate(getServerTime()*1000);
            return getPrefs().getBoolean(key, false);
        }

        /**
         * A null bean is ignored. Otherwise all five fields are written, which replaces any
         * earlier values.
         */
        public static void update(AntiAddictionBean bean) {
            if (bean==null) return;
            SpUtils prefs = getPrefs();
            prefs.putString(ACCOUNT_ID_KEY, bean.id);
            prefs.putInt(REMAIN_TIME_KEY, bean.remainTime);
            prefs.putBoolean(IS_HOLIDAY_KEY, bean.isHoliday);
            prefs.putBoolean(IS_IN_MINOR_LIMIT_KEY, bean.isInMinorLimit);
            prefs.putLong(SERVER_TIME_KEY, bean.serverTime);
        }
    }

    /**
     * Same logic as the account storage, but it reads and writes only the device-prefixed keys. It
     * still shares the store with the account storage, including its clear().
     */
    public static class DeviceAntiAddictionStorage {
        private static final String ACCOUNT_ID_KEY = "sp_key_anti_addiction_device_id";
        private static final String REMAIN_TIME_KEY = "sp_key_anti_addiction_device_remain_time";
        private static final String IS_HOLIDAY_KEY = "sp_key_anti_addiction_device_is_holiday";
        private static final String IS_IN_MINOR_LIMIT_KEY = "sp_key_anti_addiction_device_is_in_minor_limit";
        private static final String SERVER_TIME_KEY = "sp_key_anti_addiction_device_server_time";

        public static AntiAddictionBean load(){
            AntiAddictionBean bean = new AntiAddictionBean();
            SpUtils prefs = getPrefs();
            bean.id = prefs.getString(ACCOUNT_ID_KEY, bean.id);
            bean.remainTime = prefs.getInt(REMAIN_TIME_KEY, bean.remainTime);
            bean.isHoliday = prefs.getBoolean(IS_HOLIDAY_KEY, bean.isHoliday);
            bean.isInMinorLimit = prefs.getBoolean(IS_IN_MINOR_LIMIT_KEY, bean.isInMinorLimit);
            bean.serverTime = prefs.getLong(SERVER_TIME_KEY, bean.serverTime);
            return bean;
        }

        public static boolean isHoliday() {
            return getPrefs().getBoolean(IS_HOLIDAY_KEY, false);
        }

        /**
         * Like the account version: a missing value (-1) or a flagged day both give 0.
         */
        public static int getRemainTime() {
            int value = getPrefs().getInt(REMAIN_TIME_KEY, -1);
            if (hasTriggered()) {
                Logger.log("hasTriggerAnti remainTime set 0");
                return 0;
            }
            if (value < 0) {
                return 0;
            }
            return value;
        }

        public static long getServerTime() {
            long value = getPrefs().getLong(SERVER_TIME_KEY, -1L);
            if (value <= 0) {
                value = System.currentTimeMillis() / 1000;
            }
            return value;
        }

        // Clears the stored data, writes the current state back and flags the current day as triggered
        public static void markTriggered() {
            // Loads before clearing so the device state survives the clear.
            AntiAddictionBean bean = load();
            getPrefs().clear(true);
            update(bean);
            String key = getPrefs().getString(ACCOUNT_ID_KEY, "") + "_";
            key += TimeFormatter.formatDate(getServerTime()*1000);
            getPrefs().putBoolean(key, true);
        }

        private static boolean hasTriggered() {
            String key = getPrefs().getString(ACCOUNT_ID_KEY, "") + "_";
            key += TimeFormatter.formatDate(getServerTime()*1000);
            return getPrefs().getBoolean(key, false);
        }

        public static void update(AntiAddictionBean bean) {
            if (bean==null) return;
            SpUtils prefs = getPrefs();
            prefs.putString(ACCOUNT_ID_KEY, bean.id);
            prefs.putInt(REMAIN_TIME_KEY, bean.remainTime);
            prefs.putBoolean(IS_HOLIDAY_KEY, bean.isHoliday);
            prefs.putBoolean(IS_IN_MINOR_LIMIT_KEY, bean.isInMinorLimit);
            prefs.putLong(SERVER_TIME_KEY, bean.serverTime);
        }
    }
}
