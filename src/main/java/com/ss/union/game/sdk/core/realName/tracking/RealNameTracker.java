/*
 * Builds analytics events for the real-name and reward flows and sends them through PageStater.
 * Small maps go out under three fixed event names: real-name results and displays, which also
 * carry the style resolved from the current option settings; reward events; and did-real-name
 * events. A second kind goes through PageStater.V1 with a type, a name, a status, a number and a
 * timer id, where the caller's type code is first translated through EVENT_CODE_MAP. Every method
 * is static and reads configuration at call time, so the reports follow whatever settings are
 * current.
 */
package com.ss.union.game.sdk.core.realName.tracking;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.option.GameOptionApplier;

import java.util.HashMap;
import java.util.Map;

public class RealNameTracker {
    public static final String ADULT_WINDOW = "adult_window";
    public static final String REALNAME_WINDOW_LOGIN_ZHUDONG = "realname_window_login_zhudong";
    public static final String REALNAME_WINDOW_LOGIN_BEIDONG = "realname_window_login_beidong";
    public static final String REALNAME_WINDOW_LOGIN_NONTOURIST = "realname_window_login_nontourist";
    private static final String DID_REAL_NAME_EVENT = "ohayoo_sdk_didrealname";
    private static final String REAL_NAME_REWARD_EVENT = "ohayoo_sdk_realname_reward";
    /**
     * Type and event-name strings for the PageStater.V1 calls below.
     */
    private static final String WINDOW_SHOW = "window_show";
    private static final String WINDOW_CLOSE_OR_NOT = "window_close_or_not";
    private static final String CLICK_BUTTON = "click_button";
    private static final String VERIFY_REAL_NAME = "verify_real_name";
    private static final String REAL_NAME_WINDOW = "real_name_window";
    private static final String REAL_NAME_WINDOW_CLOSE_OR_NOT = "real_name_window_close_or_not";
    private static final String CLICK_SUBMIT_REAL_NAME = "click_submit_real_name";
    private static final String CLICK_CLOSE_REAL_NAME_WINDOW = "click_close_real_name_window";
    private static final String REAL_NAME_RESULT = "real_name_result";
    /**
     * Keys and values used in the REAL_NAME_EVENT maps built by the real-name report methods.
     */
    public static final String KEY_REALNAME_SHOW = "realname_show";
    public static final String REAL_NAME_EVENT = "ohayoo_sdk_realname";
    public static final String KEY_REALNAME_RESULT = "realname_result";
    public static final String REALNAME_SUCCESS = "realname_success";
    public static final String REALNAME_FAIL = "realname_fail";
    public static final String KEY_REALNAME_STATUS = "realname_status";
    public static final String KEY_REALNAME_ERROR = "realname_error";
    public static final String KEY_REALNAME_STYLE = "realname_style";
    public static final String REALNAME_CHOSE_ZHUDONG = "realname_chose_zhudong";
    public static final String REALNAME_LOGIN_ZHUDONG = "realname_login_zhudong";
    public static final String REALNAME_WINDOW_ZHUDONG = "realname_window_zhudong";
    public static final String REALNAME_CHOSE_BEIDONG = "realname_chose_beidong";
    public static final String REALNAME_LOGIN_BEIDONG = "realname_login_beidong";
    public static final String REALNAME_WINDOW_BEIDONG = "realname_window_beidong";
    public static final String ADULT = "adult";
    public static final String MINOR = "minor";
    public static final String MINOR_WINDOW = "minor_window";
    /**
     * Translates a caller's type code into the timer id sent with V1 events. Only codes 100 to 109
     * are mapped, and 105, 106 and 107 share id 6. Example: type 108 becomes id 7.
     */
    private static Map<Integer, Integer> EVENT_CODE_MAP = new HashMap<>();

    static {
        EVENT_CODE_MAP.put(100, 1);
        EVENT_CODE_MAP.put(101, 2);
        EVENT_CODE_MAP.put(102, 3);
        EVENT_CODE_MAP.put(103, 4);
        EVENT_CODE_MAP.put(104, 5);
        EVENT_CODE_MAP.put(105, 6);
        EVENT_CODE_MAP.put(106, 6);
        EVENT_CODE_MAP.put(107, 6);
        EVENT_CODE_MAP.put(108, 7);
        EVENT_CODE_MAP.put(109, 8);
    }

    public static void reportWindowClose() {
        // true ^ x is logical negation, so any login other than the no-user kind counts as account
        // authentication.
        boolean isAccountAuth = true ^ ConfigManager.LoginConfig.isNoUserLogin();
        String eventName = REAL_NAME_WINDOW_CLOSE_OR_NOT;
        String type = WINDOW_CLOSE_OR_NOT;
        String cannotClose = "cannot_close";
        String close = "close";
        if (isAccountAuth) {
            // Account authentication reports with timer id 2 and the account config's closeable
            // setting; the device path below uses id 1 and the device config. The status is close
            // when the window is closeable and cannot_close otherwise.
            sendTimedEvent(type, eventName, GameOptionApplier.OptionPrefs.AntiAddictionConfig.AccountRealNameConfig.isRealNameWindowCloseable() ? close : cannotClose, 2);
            return;
        }
        sendTimedEvent(type, eventName, GameOptionApplier.OptionPrefs.AntiAddictionConfig.DeviceRealNameConfig.isRealNameWindowCloseable() ? close : cannotClose, 1);
    }

    public static void reportDidRealNameSubmit() {
        sendDidRealNameEvent("didrealname_click", "didrealname_submit");
    }

    public static void reportRealNameFailed(String reason) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_REALNAME_RESULT, REALNAME_FAIL);
        params.put(KEY_REALNAME_ERROR, reason);
        // reason is stored as given; HashMap accepts a null value.
        params.put(KEY_REALNAME_STYLE, resolveRealNameStyle());
        PageStater.onEvent(REAL_NAME_EVENT, params);
    }

    public static void reportRealNameSucceeded(String state) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_REALNAME_RESULT, REALNAME_SUCCESS);
        params.put(KEY_REALNAME_STATUS, state);
        params.put(KEY_REALNAME_STYLE, resolveRealNameStyle());
        PageStater.onEvent(REAL_NAME_EVENT, params);
    }

    public static void reportRealNameShown(String state) {
        Map<String, String> params = new HashMap<>();
        params.put(KEY_REALNAME_SHOW, state);
        params.put(KEY_REALNAME_STYLE, resolveRealNameStyle());
        PageStater.onEvent(REAL_NAME_EVENT, params);
    }

    public static void reportRewardHistoryEnabled() {
        sendRewardEvent("realname_reward_historycheck", "1");
    }

    public static void reportRewardHistoryDisabled() {
        sendRewardEvent("realname_reward_historycheck", "0");
    }

    public static void reportRewardLoginBannerShown() {
        sendRewardEvent("realname_reward_show", "realname_reward_login_banner");
    }

    public static void reportRewardNoAccountBannerShown() {
        sendRewardEvent("realname_reward_show", "realname_reward_noaccount_banner");
    }

    public static void reportRewardAutoTouristBannerShown() {
        sendRewardEvent("realname_reward_show", "realname_reward_autotourist_banner");
    }

    public static void reportRewardLoginIconShown() {
        sendRewardEvent("realname_reward_show", "realname_reward_login_icon");
    }

    public static void reportRewardNoAccountIconShown() {
        sendRewardEvent("realname_reward_show", "realname_reward_noaccount_icon");
    }

    public static void reportRewardAutoTouristIconShown() {
        sendRewardEvent("realname_reward_show", "realname_reward_autotourist_icon");
    }

    public static void reportRewardFailed() {
        sendRewardEvent("realname_reward_result", "realname_reward_fail");
    }

    public static void reportRewardSucceeded() {
        sendRewardEvent("realname_reward_result", "realname_reward_success");
    }

    public static void reportRewardSubmitClicked() {
        sendRewardEvent("realname_reward_click", "realname_reward_submit");
    }

    /**
     * Example: with awards enabled, a null or empty banner gives single_pic_style and a set banner
     * gives banner_style. With awards off, identify style default1 gives default_style_1, and any
     * other or null style gives default_style_2.
     */
    private static String resolveRealNameStyle() {
        String defaultStyle1 = "default_style_1";
        String bannerStyle = "banner_style";
        if (GameOptionApplier.OptionPrefs.IdentifyAwardConfig.isAwardEnabled()) {
            return TextUtils.isEmpty(GameOptionApplier.OptionPrefs.IdentifyAwardConfig.getAwardBanner()) ? "single_pic_style" : bannerStyle;
        }
        return TextUtils.equals("default1", GameOptionApplier.OptionPrefs.AntiAddictionConfig.IdentifyStyleConfig.getIdentifyStyle()) ? defaultStyle1 : "default_style_2";
    }

    public static void reportDidRealNameDay(int day) {
        // The day count is sent as text, so 3 becomes "3".
        sendDidRealNameEvent("didrealname_day", String.valueOf(day));
    }

    public static void reportRewardRequest(String reason) {
        sendRewardEvent("realname_reward_request", reason);
    }

    /**
     * Each reward event carries a single key/value pair: the key names what happened and the value
     * gives its detail.
     */
    private static void sendRewardEvent(String path, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(path, value);
        PageStater.onEvent(REAL_NAME_REWARD_EVENT, params);
    }

    public static void reportCloseButtonClicked(int type) {
        // type must be one of the codes in EVENT_CODE_MAP, because the looked-up id is unboxed
        // with intValue(). The status is passed as an empty string.
        sendTimedEvent(CLICK_BUTTON, CLICK_CLOSE_REAL_NAME_WINDOW, "", EVENT_CODE_MAP.get(Integer.valueOf(type)).intValue());
    }

    public static void reportDidRealNameShown() {
        sendDidRealNameEvent("didrealname_show", "didrealname_popup");
    }

    public static void reportVerifyResult(boolean result, int type, int errCode) {
        // errCode goes in the numeric slot that sendTimedEvent fills with 0, and type is mapped to
        // a timer id as in reportCloseButtonClicked.
        sendCodedTimedEvent(VERIFY_REAL_NAME, REAL_NAME_RESULT, result ? "success" : "fail", errCode, EVENT_CODE_MAP.get(Integer.valueOf(type)).intValue());
    }

    public static void reportDidRealNameFailed() {
        sendDidRealNameEvent("didrealname_result", "didrealname_fail");
    }

    public static void reportDidRealNameSucceeded() {
        sendDidRealNameEvent("didrealname_result", "didrealname_success");
    }

    private static void sendTimedEvent(String type, String eventName, String status, long timerId) {
        // The numeric argument is always 0 for these events.
        PageStater.V1.onEvent(type, eventName, status, 0, timerId);
    }

    private static void sendCodedTimedEvent(String type, String eventName, String status, int time, long timerId) {
        PageStater.V1.onEvent(type, eventName, status, time, timerId);
    }

    public static void reportDidRealNameRequest(String reason) {
        sendDidRealNameEvent("didrealname_request", reason);
    }

    /**
     * Uses the same single-pair layout as sendRewardEvent, but under the did-real-name event name.
     */
    private static void sendDidRealNameEvent(String path, String value) {
        Map<String, String> params = new HashMap<>();
        params.put(path, value);
        PageStater.onEvent(DID_REAL_NAME_EVENT, params);
    }
}
