/*
 * Holds the app's identifiers, decoded from one encoded app-ID string into a JSON object whose
 * fields become the values the accessors return. init loads that string from shared preferences,
 * falls back to the string resource lg_app_id, and caches a resource value back into preferences;
 * syncAppId later replaces it with a value from the server and persists it. Every accessor except
 * the two fixed ones is synchronized on the class, and the single volatile entity is swapped as a
 * whole, so a caller sees either the old or the new set of IDs. Until a decode succeeds, each of
 * those accessors returns an empty string.
 */
package com.ss.union.game.sdk.core.base.config;

import android.text.TextUtils;
import android.util.Log;

import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;
import com.ss.union.game.sdk.core.base.utils.LogCoreUtils;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SecretUtils;
import com.ss.union.game.sdk.common.util.SpUtils;

import org.json.JSONObject;

public class AppIdManager {

    public static final String KEY_LG_APP_ID = "lg_app_id";
    public static final String SP_NAME_FOR_APP_ID = "game_applog_stats";
    public static final String KEY_APP_ID_IN_SP = "appID";
    /**
     * Null until init or syncAppId decodes a string; a failed decode never assigns it, so the
     * earlier entity stays in place.
     */
    private static volatile AppIdEntity appIdEntity;

    private static final class AppIdEntity {
        public String mLgAppID;
        public String mAdAppID;
        public String mApAppID;
        public String mDyAppKey;
        public String mTtAppKey;
        public String mDyPlatformAppId;
        public String mAppLogScheme;

        private String mSecretAppID;

        /**
         * Key inside the decoded JSON, not the same as the outer KEY_LG_APP_ID, which names the
         * string resource.
         */
        private static final String KEY_LG_APP_ID = "appID";
        private static final String KEY_AP_APP_ID = "ap_appID";
        private static final String KEY_AD_APP_ID = "ad_appID";
        private static final String KEY_DY_APP_ID = "dy_appID";
        private static final String KEY_TT_APP_ID = "tt_appID";

        private static final String KEY_DY_PLATFORM_APP_ID = "douyin_platform_app_id";

        private static final String KEY_APP_LOG_SCHEME = "applog_schema_url";


        /**
         * Decodes secretAppId with SecretUtils.parseAppId and parses the result as JSON; optString
         * gives an empty string for any absent key, so a partial JSON leaves only those fields
         * empty. A decode or JSON failure reaches the caller, which then keeps the previous
         * entity.
         */
        public AppIdEntity(String secretAppId)  throws Throwable {
            try {
                this.mSecretAppID = secretAppId;
                String unSecretJson = SecretUtils.parseAppId(secretAppId);
                JSONObject jsonObject = new JSONObject(unSecretJson);

                this.mLgAppID = jsonObject.optString(KEY_LG_APP_ID);
                this.mApAppID = jsonObject.optString(KEY_AP_APP_ID);
                this.mAdAppID = jsonObject.optString(KEY_AD_APP_ID);
                this.mDyAppKey = jsonObject.optString(KEY_DY_APP_ID);
                this.mTtAppKey = jsonObject.optString(KEY_TT_APP_ID);

                this.mDyPlatformAppId = jsonObject.optString(KEY_DY_PLATFORM_APP_ID);

                this.mAppLogScheme = jsonObject.optString(KEY_APP_LOG_SCHEME);
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public static synchronized void init() {
        try {
            boolean isSecretFromRes = false;
            SpUtils sp = SpUtils.getSp(SP_NAME_FOR_APP_ID, 0);
            // Preferences win over the resource, so an ID once synced from the server outlives the
            // one bundled in string.xml.
            String secretAppId = sp != null ? sp.getString(KEY_APP_ID_IN_SP, "") : "";
            if (TextUtils.isEmpty(secretAppId)) {
                secretAppId = ResUtils.getString(KEY_LG_APP_ID);
                isSecretFromRes = true;
            }
            if (!TextUtils.isEmpty(secretAppId)) {
                appIdEntity = new AppIdEntity(secretAppId);
                if (isSecretFromRes) {
                    // Only a resource-sourced value is written back, so the next start finds it in
                    // preferences.
                    sp.putString(KEY_APP_ID_IN_SP, secretAppId);
                }
            } else {
                LogCoreUtils.logInit("secretAppId is null，please check 【" + KEY_LG_APP_ID + "】in string.xml ");
            }
        } catch (Throwable e) {
            LogCoreUtils.logInit("AppIdManager init Error " + Log.getStackTraceString(e));
        }
    }

    /**
     * An empty input keeps whatever was stored. The event header is refreshed with every non-empty
     * value, even one equal to the current string; only the decode and the preference write are
     * skipped in that case.
     */
    public static synchronized void syncAppId(String onlineAppId) {
        if (TextUtils.isEmpty(onlineAppId)) {
            //空值不处理，保留本地存储
            return;
        }
        //更新事件的头部
        EventJSONHeaders.getInstance().updateOnlineAppId(onlineAppId);
        //避免加密解密计算以及操作文件IO
        if (appIdEntity != null && onlineAppId.equals(appIdEntity.mSecretAppID)) {
            return;
        }
        try {
            // The entity is built before the write, so a string that fails to decode is neither
            // applied nor persisted, and the failure is swallowed.
            appIdEntity = new AppIdEntity(onlineAppId);
            SpUtils sp = SpUtils.getSp(SP_NAME_FOR_APP_ID, 0);
            sp.putString(KEY_APP_ID_IN_SP, onlineAppId);
        } catch (Throwable e) {

        }
    }

    public static synchronized String lgAppID() {
        if (appIdEntity != null){
            return appIdEntity.mLgAppID;
        }
        return "";
    }

    public static synchronized String adAppID() {
        if (appIdEntity != null){
            return appIdEntity.mAdAppID;
        }
        return "";
    }

    public static synchronized String apAppID() {
        if (appIdEntity != null){
            return appIdEntity.mApAppID;
        }
        return "";
    }

    public static synchronized String dyAppKey() {
        if (appIdEntity != null){
            return appIdEntity.mDyAppKey;
        }
        return "";
    }

    public static synchronized String dyPlatformAppId() {
        if (appIdEntity != null){
            return appIdEntity.mDyPlatformAppId;
        }
        return "";
    }

    public static synchronized String ttAppKey() {
        if (appIdEntity != null){
            return appIdEntity.mTtAppKey;
        }
        return "";
    }

    public static synchronized String appLogScheme() {
        if (appIdEntity != null){
            return appIdEntity.mAppLogScheme;
        }
        return "";
    }

    public static synchronized String secretAppId() {
        if (appIdEntity != null){
            return appIdEntity.mSecretAppID;
        }
        return "";
    }

    /**
     * Fixed identifier that does not depend on the decoded app ID and is not touched by init or
     * syncAppId.
     */
    public static String sdkAid() {
        return "193123";
    }

    public static String sdkDemoAid() {
        return "160247";
    }
}
