/*
 * Gathers app, SDK, device and user fields into one shared JSONObject that serves as the header
 * for event reports. A single instance is created statically. init puts package info first and
 * stops if that fails. It adds device info only once the core SDK reports success, then adds app
 * info, and reports success only when the device id, install id and brand are all present. The
 * update methods add or replace fields at any time. getJSONObject returns the live object itself,
 * so its holders see later changes.
 */
package com.ss.union.game.sdk.core.base.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.AppUtils;
import com.ss.union.game.sdk.common.util.HashUtils;
import com.ss.union.game.sdk.common.util.MiuiUtils;
import com.ss.union.game.sdk.common.util.NetworkUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.StringUtils;

import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class EventJSONHeaders {


    /**
     * Field names written into the header; changing one changes the name under which that value is
     * sent.
     */
    private static final String accessKey = "access";
    private static final String osKey = "os";
    private static final String osVersionKey = "os_version";
    private static final String osApiKey = "os_api";
    private static final String romKey = "rom";
    private static final String deviceModelKey = "device_model";
    private static final String languageKey = "language";
    private static final String resolutionKey = "resolution";
    private static final String buildSerialKey = "build_serial";
    private static final String displayDensityKey = "display_density";
    private static final String densityDpiKey = "density_dpi";
    private static final String macKey = "mc";
    private static final String carrierKey = "carrier";
    private static final String sigHashKey = "sig_hash";

    private static final String environmentKey = "environment";

    private static final String openIdKey = "open_id";
    private static final String isAdultKey = "is_adult";
    private static final String accountTypeKey = "account_type";

    private static final String deviceBrandKey = "device_brand";

    private static final String udidKey = "udid";
    private static final String openUdidKey = "openudid";
    private static final String clientUdidKey = "clientudid";
    private static final String installIdKey = "install_id";
    private static final String bdDidKey = "bd_did";
    private static final String oaidKey = "oaid";

    @Deprecated
    private static final String aidKey = "aid";

    private static final String localAppIdKey = "local_app_id";
    private static final String sdkVersionKey = "sdk_version";
    private static final String sdkVersionNameKey = "sdk_version_name";
    private static final String sdkTypeKey = "sdk_type";
    private static final String adSdkVersionKey = "ad_sdk_version";
    private static final String dyVersionKey = "dy_version";
    private static final String ttVersionKey = "tt_version";
    private static final String applogVersionKey = "applog_version";
    private static final String onlineAppIdKey = "online_appid";

    private static final String packageKey = "package";
    private static final String channelKey = "channel";
    private static final String displayNameKey = "display_name";
    private static final String appVersionKey = "app_version";
    private static final String versionCodeKey = "version_code";
    private static final String timezoneKey = "timezone";


    /**
     * The reference is set once in the constructor and never reassigned; every field is added to
     * this object in place.
     */
    private volatile JSONObject headers;


    /**
     * Result of the last init call; false until an init finds all three ids.
     */
    private volatile boolean initSuccess = false;

    public EventJSONHeaders() {
        headers = new JSONObject();
    }


    /**
     * Needs bd_did, install_id and device_brand to be non-empty. Brand comes from putDeviceInfo,
     * while did and iid only arrive through updateDid, updateIid or update, so init fails unless
     * those were called before it.
     */
    private boolean hasDeviceIds() {
        String did = this.headers.optString(bdDidKey);
        boolean hasDid = !TextUtils.isEmpty(did);
        String iid = this.headers.optString(installIdKey);
        boolean hasIId = !TextUtils.isEmpty(iid);
        String deviceBrand = this.headers.optString(deviceBrandKey);
        boolean hasDeviceBrand = !TextUtils.isEmpty(deviceBrand);
        return hasDid && hasIId && hasDeviceBrand;
    }

    /**
     * Buckets by lower bound: below 160 is ldpi, then mdpi below 240, hdpi below 320, xhdpi below
     * 480 and xxhdpi below 640, and 640 or more is xxxhdpi. For example, 420 gives xhdpi and 480
     * gives xxhdpi.
     */
    private String getDensityBucket(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        if (density < 160) {
            return "ldpi";
        } else if (density < 240) {
            return "mdpi";
        } else if (density < 320) {
            return "hdpi";
        } else if (density < 480) {
            return "xhdpi";
        } else if (density < 640) {
            return "xxhdpi";
        } else {
            return "xxxhdpi";
        }
    }


    /**
     * Hashes only the first signing certificate. Missing package info, an empty signature array, a
     * null hash or any exception leaves sig_hash unset.
     */
    private void putPackageSignature(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (pInfo == null || pInfo.signatures == null || pInfo.signatures.length < 1) return;
            Signature signature = pInfo.signatures[0];
            if (signature == null) {
                return;
            }
            byte[] encoded = signature.toByteArray();
            String hash256 = HashUtils.hash(encoded);
            if (hash256 != null) headers.put(sigHashKey, hash256);
        } catch (Exception e) {
            EventLogger.logError("failed to get package signature: ", e);
        }
    }

    private void putAppInfo() {
        final Context context = AppContext.getContext();
        try {
            headers.put(localAppIdKey, AppIdManager.lgAppID());
            headers.put(sdkTypeKey, "lg_sdk");
            headers.put(channelKey, ConfigManager.AppConfig.appChannel());
            headers.put(sdkVersionKey, 2442);
            headers.put(sdkVersionNameKey, "2.4.4.2");

            boolean isReleaseEnv = LGUris.isReleaseEnv();
            headers.put(environmentKey, isReleaseEnv ? "production" : "sandbox");

            headers.put(adSdkVersionKey, "4.3.2.2");
            headers.put(dyVersionKey, "0.0.1.3");
            headers.put(applogVersionKey, "6.8.0");
        } catch (JSONException e) {
            EventLogger.log("initAppInfo fail:", e);
        }
        // The signature hash is left out when AppUtils reports that the app runs inside a
        // multiple-app environment.
        boolean inMultipleApp = AppUtils.isInMultipleApp(context);
        if (!inMultipleApp)
            putPackageSignature(context);

    }

    /**
     * Created eagerly when the class loads, so getInstance never returns null. The public
     * constructor can still make separate instances.
     */
    private static EventJSONHeaders instance = new EventJSONHeaders();

    public static EventJSONHeaders getInstance() {
        return instance;
    }

    /**
     * Writes any key into the shared header and overwrites a field of the same name, including one
     * that init set.
     */
    public static void setUnityParam(String key, String value) {
        EventJSONHeaders header = EventJSONHeaders.getInstance();
        header.update(key, value);
    }

    public JSONObject getJSONObject() {
        return this.headers;
    }

    /**
     * Prefers the openudid already in the header, which putDeviceInfo sets. Otherwise it asks
     * DeviceIdHelper and does not store the answer.
     */
    public String getOpenUDID(Context context) {
        String openUdid = headers.optString(openUdidKey);
        if (!TextUtils.isEmpty(openUdid)) {
            return openUdid;
        }
        return DeviceIdHelper.getOpenUdid(context);
    }

    /**
     * Every call re-puts fields over existing ones and never removes a key, so a value from an
     * earlier call stays when a later read comes back empty.
     */
    public boolean init() {
        Context context = AppContext.getContext();

        // Package name, OS and app version are treated as required: a failure returns false before
        // any other field is added.
        boolean succ = putPackageInfo(this.headers, context);
        if (!succ) {
            EventLogger.logError("header初始化，请求必要的版本号信息失败", null);
            return false;
        }

        // Device fields are skipped until the core SDK has initialized. Since brand comes from
        // here, init returns false before then unless device_brand was already put through update.
        if (LGSDKCore.isSdkInitSuccess()) {
            putDeviceInfo();
        }
        putAppInfo();
        reservedHook();
        // Reflects only the three ids, not whether the app or device fields were written.
        initSuccess = hasDeviceIds();
        if (!initSuccess) {
            EventLogger.logError("header初始化，请求必要参数did｜iid失败", null);
        } else {
            EventLogger.log("header初始化成功");
        }
        return initSuccess;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    /**
     * JSON errors, such as a null key, are printed and swallowed, so the caller gets no sign of
     * failure.
     */
    public void update(String key, String value) {
        try {
            headers.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as 1 or 0 rather than a boolean, and any exception is ignored.
     */
    public void updateDeviceAdultInfo(boolean isAdult) {
        try {
            headers.put(isAdultKey, isAdult ? 1 : 0);
        } catch (Exception e) {
        }
    }

    /**
     * Putting a null value removes the key in org.json, so a null did makes hasDeviceIds fail on
     * the next init.
     */
    public void updateDid(String did) {
        try {
            headers.put(bdDidKey, did);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateIid(String iid) {
        try {
            headers.put(installIdKey, iid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateOaid(String oaid) {
        try {
            headers.put(oaidKey, oaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateOnlineAppId(String onlineAppId) {
        try {
            headers.put(onlineAppIdKey, onlineAppId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The puts run in order. If one throws, the earlier ones stay, the later ones are skipped, and
     * nothing is reported.
     */
    public void updateUserInfo(String openId, String accountType, boolean isAdult) {
        try {
            headers.put(openIdKey, openId);
            headers.put(accountTypeKey, accountType);
            headers.put(isAdultKey, isAdult ? 1 : 0);
        } catch (Exception e) {
        }
    }


    /**
     * 初始化设备相关的参数信息
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    private void putDeviceInfo() {

        // Separate try blocks keep one failing source, such as a missing telephony permission,
        // from losing the others. The telephony, ROM and id values are collected first and written
        // in the last block.
        Context context = AppContext.getContext();
        try {
            headers.put(osApiKey, Build.VERSION.SDK_INT);
            headers.put(deviceModelKey, Build.MODEL);

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            headers.put(displayDensityKey, getDensityBucket(context));
            headers.put(densityDpiKey, metrics.densityDpi);
            // Height comes first: heightPixels 2340 and widthPixels 1080 give 2340x1080.
            headers.put(resolutionKey, metrics.heightPixels + "x" + metrics.widthPixels);

            String lowerBrand = Build.BRAND.toLowerCase();
            headers.put(deviceBrandKey, lowerBrand);
            headers.put(buildSerialKey, Build.SERIAL);

        } catch (Exception e) {

        }
        try {
            String language = context.getResources().getConfiguration().locale.getLanguage();
            if (!StringUtils.isEmpty(language))
                headers.put(languageKey, language);

            String mac = NetworkUtils.getMacAddress();
            // A non-empty MAC read replaces the stored one, and an empty read falls back to the
            // last stored value.
            String macAddr = getOrSaveStat(mac, "mac_addr");

            if (!StringUtils.isEmpty(macAddr)) {
                headers.put(macKey, macAddr);
            }
            // Raw offset in whole hours, truncated toward zero and clamped to -12..12, with
            // daylight saving left out. For example, +5:30 is 19800000 ms, and 19800000 / 3600000
            // gives 5.
            int timeZone = TimeZone.getDefault().getRawOffset() / 3600000;
            if (timeZone < -12) {
                timeZone = -12;
            }
            if (timeZone > 12) {
                timeZone = 12;
            }
            headers.put(timezoneKey, timeZone);

            String access = NetworkUtils.getAccessType();
            if (access != null) {
                headers.put(accessKey, access);
            }
        } catch (Exception e) {

        }
        String imei = null;
        try {
            // Any exception, such as a missing phone-state permission, is only logged and leaves
            // imei null, so udid is then not written.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            assert tm != null;
            imei = tm.getDeviceId();

        } catch (Exception e) {
            EventLogger.log("failed to get imei: " + e.getMessage());
        }

        String carrier = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            assert tm != null;
            carrier = tm.getNetworkOperatorName();
        } catch (Exception e) {
            EventLogger.logError("failed to getNetworkOperatorName: ", e);
        }
        // The ROM value is the incremental build string, prefixed with MIUI- on MIUI devices.
        StringBuilder romTemp = new StringBuilder();
        try {
            if (MiuiUtils.isMiui()) {
                romTemp.append("MIUI-");
            }
            romTemp.append(Build.VERSION.INCREMENTAL);
        } catch (Throwable ignored) {
        }
        String openUdid = DeviceIdHelper.getOpenUdid(context);
        String clientUdid = DeviceIdHelper.getClientUdid(context);
        // Only non-empty values are written, so a key from an earlier call survives an empty read.
        try {

            if (!StringUtils.isEmpty(imei)) {
                headers.put(udidKey, imei);
            }
            if (!StringUtils.isEmpty(carrier)) {
                headers.put(carrierKey, carrier);
            }
            if (!StringUtils.isEmpty(clientUdid)) {
                headers.put(clientUdidKey, clientUdid);
            }
            if (!StringUtils.isEmpty(openUdid)) {
                headers.put(openUdidKey, openUdid);
            }
            if (!StringUtils.isEmpty(Build.BRAND)) {
                headers.put("brand", Build.BRAND);
            }
            if (romTemp.length() > 0) {
                String rom = romTemp.toString();
                headers.put(romKey, rom);

            }
        } catch (JSONException e) {
            EventLogger.logError("prepareUDID exception: ", e);
        }
    }

    private int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * Persists header stats through SpUtils under the lg_event_header_stats store; loadStat
     * returns an empty string for a missing key.
     */
    private static class HeaderStatsStore {
        private static final String statsName = "lg_event_header_stats";
        private static final String macAddrKey = "mac_addr";

        private static void saveStat(String key, String val) {
            SpUtils.getInstance(statsName).put(key, val);
        }

        private static String loadStat(String key) {
            return SpUtils.getInstance(statsName).getString(key, "");
        }
    }

    // Returns the given value, falling back to the stored one when empty; stores changed non-empty values.
    private String getOrSaveStat(String stat, String key) {
        // Never returns null: a null stat with nothing stored gives "". A non-empty stat equal to
        // the stored value is returned without writing again.
        String statInSp = HeaderStatsStore.loadStat(key);
        if (TextUtils.isEmpty(stat) && !TextUtils.isEmpty(statInSp)) {
            return statInSp;
        }

        if (!TextUtils.isEmpty(stat) && !TextUtils.equals(stat, statInSp)) {
            HeaderStatsStore.saveStat(key, stat);
        }

        return stat == null ? "" : stat;
    }

    /**
     * Empty; init calls it between putAppInfo and the id check.
     */
    private void reservedHook() {

    }

    /**
     * Fields put before a failure, such as a failed package lookup, stay in target even though
     * false is returned.
     */
    private boolean putPackageInfo(JSONObject target, Context context) {
        try {
            String packageName = context.getPackageName();
            target.put(packageKey, packageName);
            target.put(osKey, "Android");
            target.put(osVersionKey, Build.VERSION.RELEASE);

            PackageInfo pInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            target.put(appVersionKey, pInfo.versionName);
            target.put(versionCodeKey, pInfo.versionCode);
            if (pInfo.applicationInfo != null) {
                int resId = pInfo.applicationInfo.labelRes;
                // A labelRes of 0 means the label is not a resource, so display_name is left out.
                if (resId > 0) {
                    target.put(displayNameKey, context.getString(resId));
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
