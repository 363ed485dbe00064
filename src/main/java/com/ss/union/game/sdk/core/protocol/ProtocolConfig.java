/*
 * Opens the user, privacy and identify protocol pages in a no-JS browser fragment. In
 * game-platform mode the URLs are fixed constants; otherwise they come from values stored under
 * the "lg_init_config" preferences. All three open methods share one static one-second click
 * throttle. An empty URL shows a network toast instead of a page. The class also holds an
 * in-memory agreed flag and a persisted new-personal-protect flag.
 */
package com.ss.union.game.sdk.core.protocol;

import android.text.TextUtils;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.browser.BrowserNoJsFragment;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.ToastUtils;

public class ProtocolConfig {
    private static final String PREF_CONFIG_NAME = "lg_init_config";
    private static final String KEY_USER_PROTOCOL_URL = "lg_key_user_protocol_url";
    private static final String KEY_PRIVACY_PROTOCOL_URL = "lg_key_privacy_protocol_url";
    private static final String KEY_IDENTIFY_PROTOCOL_URL = "lg_key_identify_protocol_url";
    //表示是否是新的个人隐私保护协议
    private static final String KEY_NEW_PERSONAL_PROTECT = "lg_key_is_new_personal_protect_protocol";
    private static final int CLICK_INTERVAL_MS = 1000;
    /**
     * Kept only in memory, so it is false again in every new process until setAgreed runs.
     */
    private static boolean agreed;
    /**
     * Shared by all three open methods, so opening the user page and then the privacy page within
     * a second drops the second call. It starts at 0, so the first call always passes.
     */
    private static long lastClickTime;

    /**
     * The timestamp moves only when a click passes. For example, clicks at 0, 600 and 1100 ms: 0
     * passes, 600 is dropped with the stamp still at 0, and 1100 passes.
     */
    private static boolean isClickTooFrequent() {
        if (System.currentTimeMillis() - lastClickTime < CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = System.currentTimeMillis();
        return false;
    }

    /**
     * With a fragment, the page is pushed into that fragment's navigation; with null, it is shown
     * standalone. A null or empty URL, such as a stored URL that was never set, shows the toast
     * instead.
     */
    public static void openUserProtocol(BaseFragment<?, ?> baseFragment) {
        if (isClickTooFrequent()) {
            return;
        }
        String url;
        if (ConfigManager.AppConfig.isGamePlatformSdk()) {
            url = GamePlatformUrls.getUserUrl();
        } else {
            url = getUserProtocolUrl();
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().show(ResUtils.getString("lg_no_net_work_tips"));
        } else {
            if (baseFragment != null) {
                baseFragment.navigation(BrowserNoJsFragment.newInstance(url));
            } else {
                BrowserNoJsFragment.show(url);
            }
        }
    }

    /**
     * Same flow as openUserProtocol, using the privacy URL.
     */
    public static void openPrivacyProtocol(BaseFragment<?, ?> baseFragment) {
        if (isClickTooFrequent()) {
            return;
        }
        String url;
        if (ConfigManager.AppConfig.isGamePlatformSdk()) {
            url = GamePlatformUrls.getPrivacyUrl();
        } else {
            url = getPrivacyProtocolUrl();
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().show(ResUtils.getString("lg_no_net_work_tips"));
        } else {
            if (baseFragment != null) {
                baseFragment.navigation(BrowserNoJsFragment.newInstance(url));
            } else {
                BrowserNoJsFragment.show(url);
            }
        }
    }

    /**
     * Same flow as openUserProtocol, using the identify URL.
     */
    public static void openIdentifyProtocol(BaseFragment<?, ?> baseFragment) {
        if (isClickTooFrequent()) {
            return;
        }
        String url;
        if (ConfigManager.AppConfig.isGamePlatformSdk()) {
            url = GamePlatformUrls.getIdentifyUrl();
        } else {
            url = getIdentifyProtocolUrl();
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtils.getInstance().show(ResUtils.getString("lg_no_net_work_tips"));
        } else {
            if (baseFragment != null) {
                baseFragment.navigation(BrowserNoJsFragment.newInstance(url));
            } else {
                BrowserNoJsFragment.show(url);
            }
        }
    }

    public static boolean isAgreed() {
        return agreed;
    }

    public static void setAgreed(boolean agreed) {
        ProtocolConfig.agreed = agreed;
    }

    public static String getUserProtocolUrl() {
        // Gives null until setUserProtocolUrl has stored a value.
        return SpUtils.getInstance(PREF_CONFIG_NAME).getString(KEY_USER_PROTOCOL_URL, (String) null);
    }

    public static void setUserProtocolUrl(String url) {
        SpUtils.getInstance(PREF_CONFIG_NAME).putString(KEY_USER_PROTOCOL_URL, url);

    }

    public static String getPrivacyProtocolUrl() {
        return SpUtils.getInstance(PREF_CONFIG_NAME).getString(KEY_PRIVACY_PROTOCOL_URL, (String) null);
    }

    public static void setPrivacyProtocolUrl(String url) {
        SpUtils.getInstance(PREF_CONFIG_NAME).putString(KEY_PRIVACY_PROTOCOL_URL, url);
    }

    public static String getIdentifyProtocolUrl() {
        return SpUtils.getInstance(PREF_CONFIG_NAME).getString(KEY_IDENTIFY_PROTOCOL_URL, (String) null);
    }

    public static void setIdentifyProtocolUrl(String url) {
        SpUtils.getInstance(PREF_CONFIG_NAME).putString(KEY_IDENTIFY_PROTOCOL_URL, url);
    }

    public static void setNewPersonalProtect(boolean is) {
        SpUtils.getInstance(PREF_CONFIG_NAME).putBoolean(KEY_NEW_PERSONAL_PROTECT, is);
    }

    public static boolean isNewPersonalProtect() {
        // false until setNewPersonalProtect has stored a value.
        return SpUtils.getInstance(PREF_CONFIG_NAME).getBoolean(KEY_NEW_PERSONAL_PROTECT, false);
    }

    /**
     * Fixed URLs used in place of the stored ones when the game-platform flag is set.
     */
    private static final class GamePlatformUrls {
        private static final String PRIVACY_URL = "https://api.platform.example/protocol/privacy";
        private static final String USER_URL = "https://api.platform.example/protocol/user";
        private static final String IDENTIFY_URL = "https://cdn.platform.example/protocol/certification.html";

        static String getPrivacyUrl() {
            return PRIVACY_URL;
        }

        static String getUserUrl() {
            return USER_URL;
        }

        static String getIdentifyUrl() {
            return IDENTIFY_URL;
        }

        /**
         * Fills positional placeholders in protocolText, in this order: app name, company, update
         * time, valid time, register address.
         */
        private static String formatProtocolText(String protocolText) {
            String appName = ConfigManager.AppConfig.appName();
            String appCompany = ConfigManager.AppConfig.appCompanyName();
            String appCompanyRegisterAddress = ConfigManager.AppConfig.appCompanyRegisterAddress();
            String updateTime = ConfigManager.AppConfig.appPrivacyUpdateTime();
            String validTime = ConfigManager.AppConfig.appPrivacyValidTime();
            return String.format(protocolText, appName, appCompany, updateTime, validTime, appCompanyRegisterAddress);
        }
    }
}
