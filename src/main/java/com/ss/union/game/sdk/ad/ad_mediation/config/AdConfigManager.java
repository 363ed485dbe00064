/*
 * Holds process-wide ad settings in static fields that init() reads from app resources, with
 * defaults, and exposes through static getters. The data field is a JSON array of name/value
 * entries. setPersonalAdsType and setGameAdapterDid add or replace entries in it through
 * putConfigValue. The personal-ads choice is also persisted in SpUtils, so init() can re-apply it
 * on the next start. updatePangleData and updateDid instead push values straight into
 * GMMediationAdSdk, and the singleton instance only serves the per-format apply methods.
 */
package com.ss.union.game.sdk.ad.ad_mediation.config;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.StrUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigManager {
    private static boolean paid;
    private static boolean useTextureView;
    private static boolean allowShowPageWhenScreenLock;
    private static boolean allowShowNotify;
    /**
     * JSON array text such as [{"name":"personal_ads_type","value":"1"}]. It starts as the
     * lg_ad_data resource and is rewritten whole by putConfigValue.
     */
    private static String data;
    private static String keywords;
    private static int[] directDownloadNetworkTypes;
    private static final AdConfigManager instance = new AdConfigManager();

    public static AdConfigManager getInstance() {
        return instance;
    }

    /**
     * No per-slot settings are configured, so each DTO is used as the caller gave it.
     */
    public LGMediationAdRewardVideoAdDTO applyRewardVideoConfig(LGMediationAdRewardVideoAdDTO dto) {
        return dto;
    }

    public LGMediationAdFullScreenVideoAdDTO applyFullScreenVideoConfig(LGMediationAdFullScreenVideoAdDTO dto) {
        return dto;
    }

    public LGMediationAdInterstitialFullAdDTO applyInterstitialFullConfig(LGMediationAdInterstitialFullAdDTO dto) {
        return dto;
    }

    public LGMediationAdNativeBannerAdDTO applyBannerConfig(LGMediationAdNativeBannerAdDTO dto) {
        return dto;
    }

    public LGMediationAdSplashAdDTO applySplashConfig(LGMediationAdSplashAdDTO dto) {
        return dto;
    }

    public static void init() {
        try {
            paid = ResUtils.getBoolean("lg_ad_paid", false);
            useTextureView = ResUtils.getBoolean("lg_ad_use_textureview", false);
            allowShowPageWhenScreenLock = ResUtils.getBoolean("lg_ad_allow_show_page_when_screen_lock", false);
            allowShowNotify = ResUtils.getBoolean("lg_ad_allow_show_notify", true);
            data = ResUtils.getString("lg_ad_data");
            keywords = ResUtils.getString("lg_ad_keywords");
            directDownloadNetworkTypes = ResUtils.getIntArray("lg_ad_direct_download_network_type", new int[]{});
            // Runs after data is loaded, so the saved type is merged into the resource JSON rather
            // than wiped out by it. A never-set "-1" is ignored by setPersonalAdsType.
            setPersonalAdsType(getPersonalAdsType());
        } catch (Throwable e) {
            // A failure ends the remaining reads, so fields after the failing call keep their
            // earlier values, which are false or null before any successful init.
            AdLogger.log("LGAdConfigManager init Error " + Log.getStackTraceString(e));
        }
    }

    public static boolean isPaid() {
        return paid;
    }

    public static boolean isUseTextureView() {
        return useTextureView;
    }

    public static boolean isAllowShowPageWhenScreenLock() {
        return allowShowPageWhenScreenLock;
    }

    public static boolean isAllowShowNotify() {
        return allowShowNotify;
    }

    public static String getData() {
        return data;
    }

    public static String getKeywords() {
        return keywords;
    }

    public static int[] getDirectDownloadNetworkTypes() {
        return directDownloadNetworkTypes;
    }

    /**
     * 已保存的个性化推荐类型，未设置时为 "-1"
     */
    public static String getPersonalAdsType() {
        return SpUtils.getInstance().getString("lg_personal_ads_type", "-1");
    }

    /**
     * Accepts only "1" or "0"; any other value, including the "-1" default, changes nothing. The
     * JSON entry is written first, then the preference, so both end up holding the same value.
     */
    public static void setPersonalAdsType(String type) {
        if ("1".equals(type) || "0".equals(type)) {
            putConfigValue("personal_ads_type", type);
            SpUtils.getInstance().putString("lg_personal_ads_type", type);
        }
    }

    /**
     * The parameter shadows the static data field, so only the given string is sent to the SDK as
     * GMPangleOption data and getData() is left unchanged. Exceptions are logged and swallowed.
     */
    public static void updatePangleData(String data) {
        try {
            GMAdConfig config = new GMAdConfig.Builder()
                    .setPangleOption(new GMPangleOption.Builder().setData(data).build()).build();
            GMMediationAdSdk.updatePangleConfig(config);
        } catch (Exception e) {
            AdLogger.log("setCustomDataToTTAd() exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Null or empty ids are logged and skipped; any other id is handed to GMMediationAdSdk.
     */
    public static void updateDid(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            AdLogger.log("updateDidToMSdk did is null...");
            return;
        }

        GMMediationAdSdk.setPulisherDid(deviceId);
    }

    /**
     * Empty ids return without logging; any other value is stored as the game_adapter_did entry in
     * data.
     */
    public static void setGameAdapterDid(String did) {
        if(StrUtils.isEmpty(did)){
            return;
        }

        putConfigValue("game_adapter_did", did);
    }

    /**
     * Parses data, falling back to a new empty array when it is empty or not valid JSON, which
     * drops the old text. Updates the first entry whose name equals key, otherwise appends one,
     * then serializes back. Example: from [{"name":"personal_ads_type","value":"0"}], putting
     * game_adapter_did="abc" yields
     * [{"name":"personal_ads_type","value":"0"},{"name":"game_adapter_did","value":"abc"}].
     */
    private static <T> void putConfigValue(String key, T t) {
        JSONArray vArray = null;
        if (!StrUtils.isEmpty(data)) {
            try {
                vArray = new JSONArray(data);
            } catch (Throwable ignored) {
            }
        }
        if (vArray == null) {
            vArray = new JSONArray();
        }
        JSONObject target = null;
        for (int i = 0; i < vArray.length(); i++) {
            JSONObject v = vArray.optJSONObject(i);
            if (key.equals(v.optString("name"))) {
                target = v;
                break;
            }
        }
        if (target == null) {
            target = new JSONObject();
            vArray.put(target);
        }
        try {
            target.put("name", key);
            target.put("value", t);
        } catch (Throwable ignored) {
        }
        data = vArray.toString();
    }
}
