/*
 * Reads the SDK's feature switches and keys from Android resources into static fields of five
 * nested holders, each exposing plain getters. init calls each holder's parse in a fixed order:
 * app, login, float ball, push, then pay. Most parse lines hand the field's current value to
 * ResUtils as the fallback, so the first init falls back to the initializer and a later init to
 * the value already held. Getters do no lookup of their own and return the initial values if
 * called before init; the login checks also consult LoginAvailability on every call.
 */
package com.ss.union.game.sdk.core.base.config;

import com.ss.union.game.sdk.core.base.component.LoginAvailability;

import com.ss.union.game.sdk.common.util.ResUtils;

public class ConfigManager {

    /**
     * Synchronized so two concurrent inits cannot interleave their writes; the getters take no
     * lock, so a caller reading during init can see some holders updated and others not yet.
     */
    public static synchronized void init() {
        AppConfig.parse();
        LoginConfig.parse();
        DanJuanConfig.parse();
        PushConfig.parse();
        PayConfig.parse();
    }

    /**
     * Holds only the pay key, read from resource lg_pay_key; it is the empty initializer until
     * init runs.
     */
    public final static class PayConfig {
        private static String payKey = "";

        public static String getPayKey() {
            return payKey;
        }

        private static void parse() {
            payKey = ResUtils.getString("lg_pay_key", payKey);
        }
    }

    /**
     * Push credentials, one id/key or key/secret pair per vendor, plus a debug flag; parse passes
     * each field's empty initial value as the fallback.
     */
    public final static class PushConfig {
        private static String hw_app_id = "";

        public static String getHw_app_id() {
            return hw_app_id;
        }

        public static String getHw_app_key() {
            return hw_app_key;
        }

        public static String getMz_app_id() {
            return mz_app_id;
        }

        public static String getMz_app_key() {
            return mz_app_key;
        }

        public static String getOppo_app_key() {
            return oppo_app_key;
        }

        public static String getOppo_app_secret() {
            return oppo_app_secret;
        }

        public static String getUmeng_app_key() {
            return umeng_app_key;
        }

        public static String getUmeng_message_secret() {
            return umeng_message_secret;
        }

        public static String getVivo_app_id() {
            return vivo_app_id;
        }

        public static String getVivo_app_key() {
            return vivo_app_key;
        }

        public static String getXm_app_id() {
            return xm_app_id;
        }

        public static String getXm_app_key() {
            return xm_app_key;
        }

        private static String hw_app_key = "";
        private static String umeng_app_key = "";
        private static String umeng_message_secret = "";
        private static String xm_app_id = "";
        private static String xm_app_key = "";
        private static String mz_app_id = "";
        private static String mz_app_key = "";
        private static String oppo_app_key = "";
        private static String oppo_app_secret = "";
        private static String vivo_app_id = "";
        private static String vivo_app_key = "";
        /**
         * Unlike the other fields, parse reads this one with a fixed false fallback rather than
         * its current value.
         */
        private static boolean isOpenDebug = false;

        public static boolean isDebug() {
            return isOpenDebug;
        }

        private static void parse() {
            isOpenDebug = ResUtils.getBoolean("lg_push_debug_switch", false);
            hw_app_id = ResUtils.getString("huawei_appId", hw_app_id);
            hw_app_key = ResUtils.getString("huawei_app_key", hw_app_key);
            umeng_app_key = ResUtils.getString("umeng_app_key", umeng_app_key);
            umeng_message_secret = ResUtils.getString("umeng_message_secret", umeng_message_secret);
            xm_app_id = ResUtils.getString("xiaomi_push_app_id", xm_app_id);
            xm_app_key = ResUtils.getString("xiaomi_push_app_key", xm_app_key);
            mz_app_id = ResUtils.getString("meizu_push_app_id", mz_app_id);
            mz_app_key = ResUtils.getString("meizu_push_app_key", mz_app_key);
            oppo_app_key = ResUtils.getString("oppo_push_app_key", oppo_app_key);
            oppo_app_secret = ResUtils.getString("oppo_push_app_secret", oppo_app_secret);
            vivo_app_id = ResUtils.getString("vivo_app_id", vivo_app_id);
            // The resource consulted here ends in _api_key, not _app_key, unlike the field and
            // getter names.
            vivo_app_key = ResUtils.getString("vivo_api_key", vivo_app_key);
        }
    }

    /**
     * A single float-ball switch, off by default and read from lg_dan_juan_float_ball_switch.
     */
    public final static class DanJuanConfig {
        private static boolean mDanJuanFloatBallSwitch = false;

        public static boolean isOpenFloatBall() {
            return mDanJuanFloatBallSwitch;
        }

        private static void parse() {
            mDanJuanFloatBallSwitch = ResUtils.getBoolean("lg_dan_juan_float_ball_switch", mDanJuanFloatBallSwitch);
        }
    }

    /**
     * 登录相关配置部分
     */
    public final static class LoginConfig {
        /**
         * Only these two values are accepted from resources; parse maps any other integer to
         * LOGIN_NORMAL.
         */
        private interface LoginMode {
            int LOGIN_SILENT = 1; // 静默登录
            int LOGIN_NORMAL = 2; // 非静默登录，使用登录注册界面登录。
        }

        /**
         * 用户系统开关(创建帐号、游客、登录等)
         * 默认关闭。开启请修改:  <item name="lg_account_enable" type="bool">true</item>
         */
        private static boolean mIsAccountEnable = false;

        /**
         * 登录模式
         * 不配置默认使用LOGIN_NORMAL模式
         * LOGIN_SILENT:静默登录模式
         * LOGIN_NORMAL:非静默登录模式，使用登录注册界面登录。
         */
        private static int mLoginMode = LoginMode.LOGIN_NORMAL;

        /**
         * 是否允许游客登录，默认允许
         */
        private static boolean mAllowGuestLoginSwitch = true;
        /**
         * 是否开启昵称系统，默认开启
         */
        private static boolean mNickNameSystemSwitch = true;
        /**
         * 是否静默登录失败时展示Toast，默认展示
         */
        private static boolean mSilentLoginFailShowToastSwitch = true;

        /**
         * 是否需要展示游客登录按钮，默认展示
         */
        private static boolean mCanShowGuestLoginButton = true;

        /**
         * 一键登录appID（移动）
         */
        private static String mOneKeyCMAppID = "";
        /**
         * 一键登录appKey（移动）
         */
        private static String mOneKeyCMAppKey = "";

        /**
         * 一键登录appID（联通）
         */
        private static String mOneKeyCUAppID = "";
        /**
         * 一键登录appKey（联通）
         */
        private static String mOneKeyCUAppKey = "";

        /**
         * 一键登录appID（电信）
         */
        private static String mOneKeyCTAppID = "";
        /**
         * 一键登录appKey（电信）
         */
        private static String mOneKeyCTAppKey = "";


        public static String oneKeyCMAppID() {
            return mOneKeyCMAppID;
        }

        public static String getOneKeyCMAppKey() {
            return mOneKeyCMAppKey;
        }

        public static String oneKeyCUAppID() {
            return mOneKeyCUAppID;
        }

        public static String getOneKeyCUAppKey() {
            return mOneKeyCUAppKey;
        }

        public static String oneKeyCTAppID() {
            return mOneKeyCTAppID;
        }

        public static String getOneKeyCTAppKey() {
            return mOneKeyCTAppKey;
        }

        public static boolean isAllowGuestLoginSwitch() {
            return mAllowGuestLoginSwitch;
        }

        public static boolean isUseNickNameSystem() {
            return mNickNameSystemSwitch;
        }

        /**
         * True when the login component is unavailable or the account switch is off; either one
         * alone disables user login. With availability true and mIsAccountEnable at its false
         * default, this returns true, so isSilentLogin and isDialogLogin both report false
         * whatever the mode.
         */
        public static boolean isNoUserLogin() {
            return !LoginAvailability.isAvailable() || !mIsAccountEnable;
        }

        /**
         * Checks isNoUserLogin first, so a silent mode set in resources has no effect while
         * accounts are disabled.
         */
        public static boolean isSilentLogin() {
            if (isNoUserLogin()) {
                return false;
            }
            return mLoginMode == LoginMode.LOGIN_SILENT;
        }

        /**
         * Mirrors isSilentLogin; at most one of the two is true, and both are false when user
         * login is off.
         */
        public static boolean isDialogLogin() {
            if (isNoUserLogin()) return false;
            return mLoginMode == LoginMode.LOGIN_NORMAL;
        }

        /**
         * Returns the stored mode without the availability check, so it can read LOGIN_SILENT
         * while isSilentLogin returns false.
         */
        public static int loginMode() {
            return mLoginMode;
        }

        public static boolean canShowToastWhenSilentLoginFail() {
            return mSilentLoginFailShowToastSwitch;
        }

        public static boolean canShowGuestLoginButton() {
            return mCanShowGuestLoginButton;
        }


        /**
         * The account switch is read whether or not the login component is available, but the mode
         * only when it is; otherwise mLoginMode keeps its current value.
         */
        private static void parse() {
            mIsAccountEnable = ResUtils.getBoolean("lg_account_enable", mIsAccountEnable);
            if (LoginAvailability.isAvailable()) {
                // Unlike the other fields, the fallback here is always LOGIN_NORMAL rather than
                // the current mode.
                mLoginMode = ResUtils.getInt("lg_account_login_mode", LoginMode.LOGIN_NORMAL);
                // Example: a configured value of 0 or 3 fails both comparisons and becomes
                // LOGIN_NORMAL (2); 1 stays silent.
                if (mLoginMode != LoginMode.LOGIN_NORMAL && mLoginMode != LoginMode.LOGIN_SILENT) {
                    mLoginMode = LoginMode.LOGIN_NORMAL;
                }
            }
            mSilentLoginFailShowToastSwitch = ResUtils.getBoolean("lg_account_silent_login_fail_show_toast_switch", mSilentLoginFailShowToastSwitch);
            mNickNameSystemSwitch = ResUtils.getBoolean("lg_account_nick_name_system_switch", mNickNameSystemSwitch);
            mAllowGuestLoginSwitch = ResUtils.getBoolean("lg_account_guest_login_switch", mAllowGuestLoginSwitch);
            mCanShowGuestLoginButton = ResUtils.getBoolean("lg_account_can_show_guest_login_button", mCanShowGuestLoginButton);
            // The one-key login credentials come as three ID/key pairs, one per suffix cm, cu and
            // ct, each read with its current value as fallback.
            mOneKeyCMAppID = ResUtils.getString("lg_account_one_key_app_id_cm", mOneKeyCMAppID);
            mOneKeyCMAppKey = ResUtils.getString("lg_account_one_key_app_key_cm", mOneKeyCMAppKey);
            mOneKeyCUAppID = ResUtils.getString("lg_account_one_key_app_id_cu", mOneKeyCUAppID);
            mOneKeyCUAppKey = ResUtils.getString("lg_account_one_key_app_key_cu", mOneKeyCUAppKey);
            mOneKeyCTAppID = ResUtils.getString("lg_account_one_key_app_id_ct", mOneKeyCTAppID);
            mOneKeyCTAppKey = ResUtils.getString("lg_account_one_key_app_key_ct", mOneKeyCTAppKey);
        }
    }

    /**
     * 游戏本身信息和功能相关的配置
     */
    public final static class AppConfig {
        /**
         * 渠道名
         */
        private static String mChannel = "";
        /**
         * 应用名称
         */
        private static String mAppName = "";
        /**
         * 应用公司名称
         */
        private static String mAppCompanyName = "";
        /**
         * 应用公司注册地址
         */
        private static String mAppCompanyRegisterAddress = "";

        /**
         * 应用隐私更新时间
         */
        private static String mAppPrivacyUpdateTime = "";

        /**
         * 应用隐私生效时间
         */
        private static String mAppPrivacyValidTime = "";

        /**
         * 是否是OHAYOO包渠道包
         */
        private static boolean mIsOhayooProduct = false;
        /**
         * 是否为debug模式
         */
        private static boolean mIsDebug = false;
        /**
         * 应用的 applog URL SCHEME
         */
        private static String mAppLogSchema = "";
        /**
         * 是否开启闪屏特效
         */
        private static boolean mIsOpenSplashEffect = false;
        /**
         * 日志输出前缀
         */
        private static String mLoggerPrefix = "LG_LOGGER";

        /**
         * 是否需要展示健康忠告 默认为否
         */
        private static boolean mIsShowHealthAdvice = false;

        /**
         * 年龄提示类型 默认-1
         */
        private static int mAgeTipsType = -1;

        /**
         * Ad features start enabled; lg_ad_function_switch can turn them off.
         */
        private static boolean mIsOpenAdFunction = true;

        /**
         * Environment check starts enabled; lg_env_check_switch can turn it off.
         */
        private static boolean mIsOpenEnvCheck = true;

        /**
         * Starts false; set from lg_is_game_platform_sdk.
         */
        private static boolean mIsGamePlatformSdk = false;

        /**
         * Each line reads one resource into its field with the field's current value as fallback;
         * several resource names differ from their fields, such as lg_app_name_v2,
         * lg_splash_effect_switch_v2 and lg_debug_switch.
         */
        private static void parse() {
            mChannel = ResUtils.getString("lg_app_channel", mChannel);
            mAppName = ResUtils.getString("lg_app_name_v2", mAppName);
            mAppCompanyName = ResUtils.getString("lg_app_company_name", mAppCompanyName);
            mAppCompanyRegisterAddress = ResUtils.getString("lg_app_company_register_address", mAppCompanyRegisterAddress);
            mAppPrivacyUpdateTime = ResUtils.getString("lg_privacy_time_update", mAppPrivacyUpdateTime);
            mAppPrivacyValidTime = ResUtils.getString("lg_privacy_time_valid", mAppPrivacyValidTime);
            mIsOhayooProduct = ResUtils.getBoolean("lg_app_is_ohayoo_product", mIsOhayooProduct);
            mIsDebug = ResUtils.getBoolean("lg_debug_switch", mIsDebug);
            mAppLogSchema = ResUtils.getString("lg_applog_scheme", mAppLogSchema);
            mIsOpenSplashEffect = ResUtils.getBoolean("lg_splash_effect_switch_v2", mIsOpenSplashEffect);
            mIsShowHealthAdvice = ResUtils.getBoolean("lg_health_advice_switch", mIsShowHealthAdvice);
            // The fallback is the field's current value, which is -1 on the first init.
            mAgeTipsType = ResUtils.getInt("lg_age_tips_type", mAgeTipsType);
            mIsOpenAdFunction = ResUtils.getBoolean("lg_ad_function_switch", mIsOpenAdFunction);
            mIsOpenEnvCheck = ResUtils.getBoolean("lg_env_check_switch", mIsOpenEnvCheck);
            mLoggerPrefix = ResUtils.getString("lg_logger_prefix", mLoggerPrefix);
            mIsGamePlatformSdk = ResUtils.getBoolean("lg_is_game_platform_sdk", mIsGamePlatformSdk);
        }

        public static boolean isOpenEnvCheck() {
            return mIsOpenEnvCheck;
        }

        public static boolean isOpenAdFunction() {
            return mIsOpenAdFunction;
        }

        public static String appCompanyName() {
            return mAppCompanyName;
        }

        public static String appCompanyRegisterAddress() {
            return mAppCompanyRegisterAddress;
        }

        public static String appPrivacyUpdateTime() {
            return mAppPrivacyUpdateTime;
        }

        public static String appPrivacyValidTime() {
            return mAppPrivacyValidTime;
        }

        public static String appChannel() {
            return mChannel;
        }

        public static String appName() {
            return mAppName;
        }

        public static boolean appIsOhayooProduct() {
            return mIsOhayooProduct;
        }

        /**
         * Also gates LocalConfigManager, which reads its debug-switch file only when this returns
         * true.
         */
        public static boolean isDebug() {
            return mIsDebug;
        }

        /**
         * Resource-based scheme; AppIdManager.appLogScheme returns a separate value decoded from
         * the app ID.
         */
        public static String appLogSchema() {
            return mAppLogSchema;
        }

        public static boolean isOpenSplashEffect() {
            return mIsOpenSplashEffect;
        }

        public static String loggerPrefix() {
            return mLoggerPrefix;
        }

        public static boolean isShowHealthAdvice() {
            return mIsShowHealthAdvice;
        }

        public static boolean isGamePlatformSdk() {
            return mIsGamePlatformSdk;
        }

        public static int ageTipsType() {
            return mAgeTipsType;
        }
    }


}
