/*
 * Copies a server-supplied GameSDKOption into one SpUtils store named "lg_game_option" and offers
 * typed getters that read the values back with fixed fallback defaults. OptionPrefs.apply is the
 * single entry point: it hands each sub-object to the private save of a matching nested class,
 * which writes it under that class's own keys. The getters can then be called from anywhere, and
 * they return either the values from the last apply or their defaults. The upgrade config is the
 * one exception: it is held only in a static field, not in the store. SplashAdConfig also keeps a
 * daily load counter in the same store, and each qualifying shouldLoadSplash call updates it.
 */
package com.ss.union.game.sdk.core.option;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.init.bean.GameSDKOption;

import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.TimeFormatter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state or methods of its own and serves only as the enclosing scope for OptionPrefs.
 */
public class GameOptionApplier {
    public static final class OptionPrefs {
        /**
         * Looks up the store again on every call rather than caching it. Every nested class shares
         * this one store, so each key string must be unique across all of them.
         */
        private static SpUtils prefs() {
            return SpUtils.getInstance("lg_game_option");
        }

        /**
         * A null option returns before anything is written, so all previously stored values stay
         * in place.
         */
        public static void apply(GameSDKOption option) {
            if (option == null) {
                return;
            }
            RecordScreenConfig.save(option.recordScreenSwitch);  // 录屏
            MvSwitchConfig.save(option.mvSwitch);  // mv
            EffectResourceConfig.save(option.videoConfig);  // 视频编辑组件配置信息
            SplashAdConfig.save(option.splashAd);
            // Each of the four anti-addiction saves ignores a null argument, but
            // option.antiAddictionConfig is dereferenced directly, so it must be non-null. If it
            // is null, the record screen, mv, video and splash values written above stay saved and
            // nothing after this line runs.
            AntiAddictionConfig.AccountRealNameConfig. save(option.antiAddictionConfig.accountConfig);
            AntiAddictionConfig.DeviceRealNameConfig. save(option.antiAddictionConfig.deviceConfig);
            AntiAddictionConfig.PayAntiAddictionConfig.save(option.antiAddictionConfig.tradeConfig);
            AntiAddictionConfig.IdentifyStyleConfig.save(option.antiAddictionConfig.identifyConfig);
            FloatBallConfig.save(option.vappConfig);
            AgeTipsConfig.save(option.ageTips);
            // The upgrade config is only kept in memory and is replaced on every apply, even with
            // null. It is lost when the process ends, unlike the values written to the store.
            ExtraOptionHolder.option = option.upgradeConfig;
            // These last four saves have no null guard, so identifyAward, announcementConfig,
            // privacyConfig and otherConfig must all be present or apply fails part way through.
            IdentifyAwardConfig.save(option.identifyAward);
            AnnouncementConfig.save(option.announcementConfig);
            PrivacyConfig.save(option.privacyConfig);
            CatchConfig.save(option.otherConfig);
        }

        /**
         * Stores a status, code and message triple. Before any save, the getters return false, 0
         * and "".
         */
        public static final class RecordScreenConfig {
            private static final String statusKey = "sp_key_record_screen_switch_status";
            private static final String codeKey = "sp_key_record_screen_switch_code";
            private static final String messageKey = "sp_key_record_screen_switch_message";

            /**
             * A null argument leaves the earlier triple untouched rather than clearing it.
             */
            private static void save(GameSDKOption.RecordScreenConfig recordScreenSwitch) {
                if (recordScreenSwitch == null) {
                    return;
                }
                prefs().put(statusKey, recordScreenSwitch.isEnabled());
                prefs().put(codeKey, recordScreenSwitch.getCode());
                prefs().put(messageKey, recordScreenSwitch.getMessage());
            }

            public static boolean isRecordScreenSwitchOn() {
                return prefs().getBoolean(statusKey, false);
            }

            public static int getRecordScreenSwitchCode() {
                return prefs().getInt(codeKey, 0);
            }

            public static String getRecordScreenSwitchMessage() {
                return prefs().getString(messageKey, "");
            }
        }

        /**
         * Uses the same status, code and message layout as RecordScreenConfig, under separate
         * keys, with the same false, 0 and "" fallbacks.
         */
        public static final class MvSwitchConfig {
            private static final String statusKey = "sp_key_mv_switch_status";
            private static final String codeKey = "sp_key_mv_switch_code";
            private static final String messageKey = "sp_key_mv_switch_message";

            private static void save(GameSDKOption.MvSwitchConfig mvSwitch) {
                if (mvSwitch == null) {
                    return;
                }
                prefs().put(statusKey, mvSwitch.isEnabled());
                prefs().put(codeKey, mvSwitch.getCode());
                prefs().put(messageKey, mvSwitch.getMessage());
            }

            public static boolean isMvSwitchOn() {
                return prefs().getBoolean(statusKey, false);
            }

            public static int getMvSwitchCode() {
                return prefs().getInt(codeKey, 0);
            }

            public static String getMvSwitchMessage() {
                return prefs().getString(messageKey, "");
            }
        }

        /**
         * Settings for the video editing component: an encoding flag, a share topic, and two
         * download URL and checksum pairs, one for effects and one for background music. Each
         * getter reads its key on its own and returns "" when the key is unset.
         */
        public static final class EffectResourceConfig {
            private static final String huaweiEncodingKey = "sp_key_ve_use_huawei_encoding";
            private static final String dyShareTopicKey = "sp_key_ve_dy_share_topic";
            private static final String effectDownloadUrlKey = "sp_key_effect_download_url";
            private static final String effectChecksumKey = "sp_key_effect_checksum";
            private static final String bgmDownloadUrlKey = "sp_key_bgm_download_url";
            private static final String bgmChecksumKey = "sp_key_bgm_checksum";

            /**
             * A null config skips all six writes, so the earlier values remain.
             */
            private static void save(GameSDKOption.VideoConfig videoConfig) {
                if (videoConfig == null) {
                    return;
                }
                prefs().put(huaweiEncodingKey, videoConfig.useHuaweiEncoding);
                prefs().put(dyShareTopicKey, videoConfig.sharingTopic);
                prefs().put(effectDownloadUrlKey, videoConfig.effectDownloadUrl);
                prefs().put(effectChecksumKey, videoConfig.effectChecksum);
                prefs().put(bgmDownloadUrlKey, videoConfig.bgmDownloadUrl);
                prefs().put(bgmChecksumKey, videoConfig.bgmChecksum);
            }

            public static boolean isHuaweiEncodingEnabled() {
                return prefs().getBoolean(huaweiEncodingKey, false);
            }

            public static String getDyShareTopic() {
                return prefs().getString(dyShareTopicKey, "");
            }

            public static String getEffectDownloadUrl() {
                return prefs().getString(effectDownloadUrlKey, "");
            }

            public static String getEffectChecksum() {
                return prefs().getString(effectChecksumKey, "");
            }

            public static String getBgmDownloadUrl() {
                return prefs().getString(bgmDownloadUrlKey, "");
            }

            public static String getBgmChecksum() {
                return prefs().getString(bgmChecksumKey, "");
            }
        }

        /**
         * Mixes server values (group, enable, frequency), written only by save, with local
         * bookkeeping (last load time, loads today), written only by shouldLoadSplash.
         */
        public static final class SplashAdConfig {
            //分组策略
            private static final String groupKey = "sp_key_splash_ad_config_group";
            //总开关
            private static final String enableKey = "sp_key_splash_ad_config_enable";
            //加载开启的间隔次数
            private static final String frequencyKey = "sp_key_splash_ad_config_frequency";
            //上次加载时间
            private static final String lastLoadTimeKey = "sp_key_splash_ad_config_load_last_time";
            //当天加载次数
            private static final String loadTimesOnDayKey = "sp_key_splash_ad_config_load_times_on_day";

            /**
             * The local load time and daily count are left alone, so a new config does not reset
             * today's counting.
             */
            private static void save(GameSDKOption.SplashAdConfig config) {
                if (config == null) {
                    return;
                }

                prefs().put(groupKey, config.group);
                prefs().put(enableKey, config.enable);
                prefs().put(frequencyKey, config.frequency);

                // hasGroup reads back the group just written, so the event carries the new code.
                // An unrecognised group string sends no event.
                if(hasGroup()) {
                    PageStater.V1.onEvent("Splash_ads", "group", getGroup().getCode());
                }
            }

            /**
             * Returns false and writes nothing unless the enable flag is 1 and a recognised group
             * is stored. Otherwise every call counts as one load, whatever it returns. Example for
             * B2 with frequency 3: stored counts 0, 1, 2, 3 give true, false, false, true. B1 is
             * true only on the first call of a day. B3 is always true. A matches no case, so it
             * stays false while the count still rises.
             */
            public static boolean shouldLoadSplash() {
                boolean should = false;

                //分组开关
                boolean enabled = isGroupEnabled();

                if(enabled && hasGroup()) {
                    // The stored count is read before the day check, so a count left over from an
                    // earlier day must be discarded below.
                    int loadTimesOnDay = getLoadTimesOnDay();
                    //判断是否跨天，跨天则重置当天加载次数
                    boolean isNewDay = TimeFormatter.isDifferentDay(System.currentTimeMillis(), prefs().getLong(lastLoadTimeKey, 0L));
                    // The lastLoadTime fallback is 0L, which applies when no load has been
                    // recorded. The reset only changes the local value; the stored count is then
                    // overwritten with loadTimesOnDay + 1, which becomes 1 after the reset.
                    if(isNewDay) {
                        loadTimesOnDay = 0;
                    }

                    int freq = getFrequency();
                    GameSDKOption.SplashAdConfig.SplashGroup group = getGroup();
                    switch (group) {
                        case B1:
                            should = loadTimesOnDay == 0;
                            break;
                        case B2:
                            // A frequency of zero or below means load every time, which also
                            // avoids taking a modulo by zero.
                            should = freq <= 0 || loadTimesOnDay % freq == 0;
                            break;
                        case B3:
                            should = true;
                            break;
                    }

                    //保存本次加载时间
                    prefs().put(lastLoadTimeKey, System.currentTimeMillis());
                    //保存本次加载次数
                    saveLoadTimesOnDay(loadTimesOnDay + 1);
                }

                return should;
            }

            /**
             * Returns true only when the stored text is exactly one of the four names that
             * parseGroup accepts.
             */
            public static boolean hasGroup() {
                return parseGroup() != null;
            }

            /**
             * The enable flag is stored as an int, and only the value 1 counts as on. Any other
             * number, or a missing key, means off.
             */
            public static boolean isGroupEnabled() {
                return prefs().getInt(enableKey, 0) == 1;
            }

            /**
             * The whitelist runs before valueOf because valueOf throws IllegalArgumentException
             * for unknown names. For example, "C" or lowercase "b1" yields null instead of a
             * crash.
             */
            private static GameSDKOption.SplashAdConfig.SplashGroup parseGroup() {
                String group = prefs().getString(groupKey);
                // Covers both a missing key and an empty string, so either one counts as no group.
                if(TextUtils.isEmpty(group)) {
                    return null;
                }

                if(group.equals("A") || group.equals("B1") || group.equals("B2") || group.equals("B3")) {
                    return GameSDKOption.SplashAdConfig.SplashGroup.valueOf(group);
                }

                return null;
            }

            private static int getLoadTimesOnDay() {
                return prefs().getInt(loadTimesOnDayKey, 0);
            }

            public static int getFrequency() {
                return prefs().getInt(frequencyKey, 0);
            }

            private static void saveLoadTimesOnDay(int times) {
                prefs().put(loadTimesOnDayKey, times);
            }

            /**
             * Falls back to A when nothing valid is stored. shouldLoadSplash checks hasGroup
             * first, so it never reaches this fallback.
             */
            public static GameSDKOption.SplashAdConfig.SplashGroup getGroup() {
                GameSDKOption.SplashAdConfig.SplashGroup group = parseGroup();
                return group == null ? GameSDKOption.SplashAdConfig.SplashGroup.A : group;
            }
        }

        /**
         * The account and device sub-configs store the same two flags under different keys, so
         * each path keeps its own values.
         */
        public static final class AntiAddictionConfig {
            public static final String minorLabel = "MINOR";
            public static final String guestLabel = "GUEST";

            public static final class AccountRealNameConfig {
                private static final String showRealNameWindowAutoKey = "sp_key_anti_addiction_account_show_real_name_window_auto";
                private static final String canCloseRealNameWindowKey = "sp_key_anti_addiction_account_real_name_window_can_close";

                /**
                 * A null config keeps the flags saved earlier.
                 */
                private static void save(GameSDKOption.IdentifyValidatePopupConfig config) {
                    if (config != null) {
                        prefs().put(showRealNameWindowAutoKey, config.show);
                        prefs().put(canCloseRealNameWindowKey, config.closable);
                    }
                }

                /**
                 * Before any save, the window counts as not closable.
                 */
                public static boolean isRealNameWindowCloseable() {
                    return prefs().getBoolean(canCloseRealNameWindowKey, false);
                }

                /**
                 * The default is true, so before any config arrives the window is treated as one
                 * to show automatically.
                 */
                public static boolean shouldShowRealNameWindowAuto() {
                    return prefs().getBoolean(showRealNameWindowAutoKey, true);
                }
            }

            /**
             * Uses the same two flags and fallbacks as AccountRealNameConfig, under
             * device-specific keys.
             */
            public static final class DeviceRealNameConfig {
                private static final String showRealNameWindowAutoKey = "sp_key_anti_addiction_device_show_real_name_window_auto";
                private static final String canCloseRealNameWindowKey = "sp_key_anti_addiction_device_real_name_window_can_close";

                private static void save(GameSDKOption.IdentifyValidatePopupConfig config) {
                    if (config != null) {
                        prefs().put(showRealNameWindowAutoKey, config.show);
                        prefs().put(canCloseRealNameWindowKey, config.closable);
                    }
                }

                public static boolean isRealNameWindowCloseable() {
                    return prefs().getBoolean(canCloseRealNameWindowKey, false);
                }

                public static boolean shouldShowRealNameWindowAuto() {
                    return prefs().getBoolean(showRealNameWindowAutoKey, true);
                }
            }

            public static final class PayAntiAddictionConfig {
                private static final String payAntiAddictionKey = "sp_key_pay_anti_addiction";

                private static void save(GameSDKOption.AntiAddictionTradeConfig config) {
                    if (config != null) {
                        prefs().put(payAntiAddictionKey, config.enabled);
                    }
                }

                /**
                 * The default is true, so before any config arrives payment checks are on.
                 */
                public static boolean isPayAntiAddictionEnabled() {
                    return prefs().getBoolean(payAntiAddictionKey, true);
                }
            }

            public static final class IdentifyStyleConfig {
                private static final String identifyStyleKey = "sp_key_identify_style";

                private static void save(GameSDKOption.IdentifyStyleConfig config) {
                    if (config != null) {
                        prefs().put(identifyStyleKey, config.style);
                    }
                }

                /**
                 * Returns the stored style text, or "default2" when no style has been saved.
                 */
                public static String getIdentifyStyle() {
                    return prefs().getString(identifyStyleKey, "default2");
                }
            }
        }

        /**
         * Before any save the ball is hidden and the icon is "", but the click URL falls back to a
         * built-in address rather than "".
         */
        public static final class FloatBallConfig {
            private static final String canShowKey = "sp_key_vapp_float_ball_can_show";
            private static final String iconKey = "sp_key_vapp_float_ball_icon";
            private static final String clickUrlKey = "sp_key_vapp_float_ball_click_url";

            private static void save(GameSDKOption.VappConfig config) {
                if (config != null) {
                    prefs().put(canShowKey, config.show);
                    prefs().put(iconKey, config.icon);
                    prefs().put(clickUrlKey, config.clickUrl);
                }
            }

            public static boolean canShow() {
                return prefs().getBoolean(canShowKey, false);
            }

            public static String getIcon() {
                return prefs().getString(iconKey, "");
            }

            public static String getClickUrl() {
                return prefs().getString(clickUrlKey, "https://portal.example/v/front/community");
            }
        }

        public static class AgeTipsConfig {
            private static final String ageTipsContentKey = "SP_KEY_AGE_TIPS_CONTENT";

            private static void save(GameSDKOption.AgeTipsConfig ageTipsConfig) {
                if (ageTipsConfig != null) {
                    prefs().put(ageTipsContentKey, ageTipsConfig.ageTips);
                }
            }

            public static String getAgeTipsContent() {
                return prefs().getString(ageTipsContentKey, "");
            }
        }

        /**
         * This static field stays null until apply runs, and each later apply replaces it. Readers
         * should expect null.
         */
        public static class ExtraOptionHolder {
            public static GameSDKOption.UpgradeConfig option = null;
        }

        /**
         * Stores one enable flag and five text fields for the identity-verification award. The
         * getters fall back to false and "".
         */
        public static class IdentifyAwardConfig {
            private static final String enableKey = "SP_KEY_IDENTIFY_AWARD_ENABLE";
            private static final String nameKey = "SP_KEY_IDENTIFY_AWARD_NAME";
            private static final String iconKey = "SP_KEY_IDENTIFY_AWARD_ICON";
            private static final String bannerKey = "SP_KEY_IDENTIFY_AWARD_BANNER";
            private static final String nameForBannerKey = "SP_KEY_IDENTIFY_AWARD_NAME_FOR_BANNER";
            private static final String customInfoKey = "SP_KEY_IDENTIFY_AWARD_CUSTOM_INFO";

            /**
             * There is no null check, so identifyAward must be non-null.
             */
            private static void save(GameSDKOption.IdentifyAwardConfig identifyAward) {
                prefs().put(enableKey, identifyAward.awardEnable);
                prefs().put(nameKey, identifyAward.awardName);
                prefs().put(iconKey, identifyAward.awardIcon);
                prefs().put(bannerKey, identifyAward.awardBanner);
                prefs().put(nameForBannerKey, identifyAward.awardNameForBanner);
                prefs().put(customInfoKey, identifyAward.awardCustomInfo);
            }

            public static boolean isAwardEnabled() {
                return prefs().getBoolean(enableKey, false);
            }

            public static String getAwardName() {
                return prefs().getString(nameKey, "");
            }

            public static String getAwardIcon() {
                return prefs().getString(iconKey, "");
            }

            public static String getAwardBanner() {
                return prefs().getString(bannerKey, "");
            }

            public static String getAwardNameForBanner() {
                return prefs().getString(nameForBannerKey, "");
            }

            public static String getAwardCustomInfo() {
                return prefs().getString(customInfoKey, "");
            }

            /**
             * When the award is disabled, the output holds only the enable flag, giving
             * {"award_enable":false}. When it is enabled, all six keys are written. putOpt skips
             * null values, but the "" fallbacks mean the string getters normally supply a value.
             */
            public static String toJson() {
                JSONObject json = new JSONObject();
                try {
                    boolean awardEnable = IdentifyAwardConfig.isAwardEnabled();
                    if (awardEnable) {
                        // The flag is read a second time here and is always true inside this
                        // branch.
                        json.putOpt("award_enable", IdentifyAwardConfig.isAwardEnabled());
                        json.putOpt("award_name", IdentifyAwardConfig.getAwardName());
                        json.putOpt("award_icon", IdentifyAwardConfig.getAwardIcon());
                        json.putOpt("award_banner", IdentifyAwardConfig.getAwardBanner());
                        json.putOpt("award_name_for_banner", IdentifyAwardConfig.getAwardNameForBanner());
                        json.putOpt("award_custom_info", IdentifyAwardConfig.getAwardCustomInfo());
                    } else {
                        json.putOpt("award_enable", false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return json.toString();
            }
        }

        /**
         * Stores a single announcement URL, which reads back as "" when unset.
         */
        public static class AnnouncementConfig {
            private static final String announcementUrlKey = "SP_KEY_ANNOUNCEMENT_URL";

            /**
             * There is no null check, so announcementConfig must be non-null. A null field is
             * passed straight to put.
             */
            private static void save(GameSDKOption.AnnouncementConfig announcementConfig) {
                prefs().put(announcementUrlKey, announcementConfig.announcementUrl);
            }

            public static String getAnnouncementUrl() {
                return prefs().getString(announcementUrlKey, "");
            }
        }

        /**
         * Stores a single privacy page URL, which reads back as "" when unset.
         */
        public static class PrivacyConfig {
            private static final String personalProtectionUrlKey = "SP_KEY_PERSONALPROTECTION_URL";

            /**
             * There is no null check, so privacyConfig must be non-null.
             */
            private static void save(GameSDKOption.PrivacyConfig privacyConfig) {
                prefs().put(personalProtectionUrlKey, privacyConfig.privacyH5Url);
            }

            public static String getPersonalProtectionUrl() {
                return prefs().getString(personalProtectionUrlKey, "");
            }
        }

        /**
         * The two flags have opposite defaults: catching is off and ADN detection is on until a
         * config is saved.
         */
        public static class CatchConfig {
            private static final String catchKey = "SP_KEY_ENABLE_CATCH";
            private static final String adnDetectKey = "SP_KEY_ENABLE_ADN_DETECT";

            /**
             * There is no null check, so otherConfig must be non-null.
             */
            private static void save(GameSDKOption.OtherConfig otherConfig) {
                prefs().put(catchKey, otherConfig.enableCatch);
                prefs().put(adnDetectKey, otherConfig.enableAdnDetect);
            }

            public static boolean isAdnDetectEnabled() {
                return prefs().getBoolean(adnDetectKey, true);
            }

            public static boolean isCatchEnabled() {
                return prefs().getBoolean(catchKey, false);
            }
        }
    }
}
