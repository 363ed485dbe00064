/*
 * Starts the mediation ad SDK. It stores the app id, loads the ad config, restores the cached OAID
 * and registers for updates. It then builds Pangle and privacy options from AdConfigManager and
 * initializes GMMediationAdSdk. The OAID lives in a static field shared with AdPrivacyConfig and
 * OaidUpdater, which persists it under the same storage key. The initialized flag becomes true
 * only if the whole setup block finishes without an exception.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.util.Log;

import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.union.game.sdk.ad.ad_mediation.config.AdConfigManager;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.core.applog.AppLogManager;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.TextUtil;

public class MediationSdk {

    /**
     * Set first in init, before anything can fail, so it holds the last id passed in even when
     * setup then fails.
     */
    public static String appId;
    private static boolean initialized = false;
    private static final String OAID_KEY = "KEY_SP_OAID";
    /**
     * Read by AdPrivacyConfig.getDevOaid and written by OaidUpdater; it stays empty until storage
     * or the callback supplies a value.
     */
    static String oaid = "";

    public static void init(String appId, String channel, String did, boolean debug) {
        MediationSdk.appId = appId;
        AdConfigManager.init();
        // OAID failures are only logged, so initialization continues with whatever value oaid
        // already held.
        try {
            loadOaidFromStorage();
        } catch (Throwable t) {
            AdLogger.log("initTTAdSDK  initOaId," + t.getMessage());
            t.printStackTrace();
        }
        try {
            // Registers OpenUpgradeChecker with the downloader before the SDK is initialized.
            TTDownloader.inst(AppContext.getContext()).getDownloadConfigure().setDownloadCustomChecker(new OpenUpgradeChecker());

            GMPangleOption.Builder pangleOptionBuilder = new GMPangleOption.Builder()
                    .setIsPaid(AdConfigManager.isPaid())
                    .setAllowShowNotify(AdConfigManager.isAllowShowNotify())
                    .setAllowShowPageWhenScreenLock(AdConfigManager.isAllowShowPageWhenScreenLock())
                    .setIsUseTextureView(AdConfigManager.isUseTextureView());
            // Optional Pangle fields are set only when present: strings must be non-empty, and the
            // network-type array must be non-null with at least one entry.
            if (!TextUtil.isEmpty(AdConfigManager.getData())) {
                pangleOptionBuilder.setData(AdConfigManager.getData());
            }
            if (!TextUtil.isEmpty(AdConfigManager.getKeywords())) {
                pangleOptionBuilder.setKeywords(AdConfigManager.getKeywords());
            }
            if (AdConfigManager.getDirectDownloadNetworkTypes() != null
                    && AdConfigManager.getDirectDownloadNetworkTypes().length > 0) {
                pangleOptionBuilder.setDirectDownloadNetworkType(AdConfigManager.getDirectDownloadNetworkTypes());
            }

            // Its getters read MediationSdk.oaid and the config each time they are called, so the
            // values they report are not fixed at this point.
            AdPrivacyConfig tmp = new AdPrivacyConfig();
            GMAdConfig config = new GMAdConfig.Builder()
                    // 广告 app_id
                    .setAppId(appId)
                    // 广告设置的展示名称
                    .setAppName(channel)
                    .setPublisherDid(did)
                    // 测试阶段打开，可以通过日志排查问题
                    .setDebug(debug)
                    .setOpenAdnTest(debug)
                    //穿山甲平台配置
                    .setPangleOption(pangleOptionBuilder.build())
                    //用户个人信息配置给sdk
                    .setPrivacyConfig(tmp)
                    .build();
            // 初始化 SDK
            GMMediationAdSdk.initialize(AppContext.getContext(), config);
            AdLogger.log("initUnionAdSdkDone() -- done");
        } catch (Exception e) {
            AdLogger.log("initUnifyADSDKDone() exception:" + Log.getStackTraceString(e));
            return;
        }
        initialized = true;
    }

    private static void loadOaidFromStorage() {
        oaid = SpUtils.getInstance().getString(OAID_KEY);
        AppLogManager.getInstance().addOaidListener(new OaidUpdater());
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Passes a new device id to the ad config in three steps: store it as the game adapter's did,
     * reapply the current Pangle data, then update the did. Nothing here checks the initialized
     * flag.
     */
    public static void syncDidToAd(String did) {
        AdLogger.log("syncDidToAd to M-SDK");
        AdConfigManager.setGameAdapterDid(did);
        AdConfigManager.updatePangleData(AdConfigManager.getData());
        AdConfigManager.updateDid(did);
    }

}
