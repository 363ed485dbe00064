/*
 * Singleton entry point that game code uses to load ads. Each load method wraps the caller's
 * listener, checks SDK initialisation and then the DTO, applies AdConfigManager settings, and
 * records detection data for some formats. It then passes a per-format config callback to
 * loadWhenConfigReady. That method runs the callback at once if the mediation config is loaded, or
 * otherwise registers a ConfigLoadWrapper to run it later. Banner and splash loads first hop to
 * the main thread. The privacy, location and version methods forward to the shared
 * LGMediationAdServiceImpl instance.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.impl.LGMediationAdServiceImpl;
import com.ss.union.game.sdk.ad.callback.BannerAdListenerWrapper;
import com.ss.union.game.sdk.ad.callback.FullScreenVideoListenerWrapper;
import com.ss.union.game.sdk.ad.callback.InterstitialListenerWrapper;
import com.ss.union.game.sdk.ad.callback.RewardVideoListenerWrapper;
import com.ss.union.game.sdk.ad.callback.SplashListenerWrapper;
import com.ss.union.game.sdk.ad.ad_mediation.config.AdConfigManager;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.log.LogUtil;

/**
 * 给接入层提供广告加载的管理器
 *
 * 广告加载入口类
 */

public class MediationAdManager implements LGMediationAdService {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed manager.
     */
    private volatile static MediationAdManager instance;

    /**
     * Shared implementation that every non-load method forwards to; the load methods here do not
     * call it themselves.
     */
    final LGMediationAdService serviceImpl;

    private MediationAdManager() {
        serviceImpl = LGMediationAdServiceImpl.getInstance();
    }

    @Override
    public void blockPersonalizedAds(boolean state) {
        serviceImpl.blockPersonalizedAds(state);
        // Reports only after the implementation has applied the setting. A true state means
        // blocking and goes to reportPersonalAdsInverted rather than reportPersonalAds.
        PersonalAdsReporter.reportPersonalAdsInverted(state);
    }

    @Override
    public void configPersonalAdsSwitchIsOn(boolean personalAuthorization) {
        serviceImpl.configPersonalAdsSwitchIsOn(personalAuthorization);
        // Reports the switch only after the implementation has applied it.
        PersonalAdsReporter.reportPersonalAds(personalAuthorization);
    }

    @Override
    public boolean getLocationPermissionSwitch() {
        return serviceImpl.getLocationPermissionSwitch();
    }

    @Override
    public String getSDKVersion() {
        return serviceImpl.getSDKVersion();
    }

    @Override
    public void loadBannerAd(Activity activity, final LGMediationAdNativeBannerAdDTO mediationAdNativeBannerAdDTO, MediationBannerAdListener mediationBannerAdListener) {
        // The listener is wrapped before any check, so even the early errors below reach the
        // caller through BannerAdListenerWrapper.
        final LGMediationAdService.MediationBannerAdListener listener = (LGMediationAdService.MediationBannerAdListener) new BannerAdListenerWrapper().wrapper(mediationBannerAdListener);
        // Compares loopers by identity. Off the main thread, the call posts BannerAdRunnable with
        // the already wrapped listener and returns without validating anything.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // 若未在主线程 则抛至主线程
            ThreadHelper.runOnMainThread(new BannerAdRunnable(this, activity, mediationAdNativeBannerAdDTO, listener));
            return;
        }
        // Initialisation is checked before the DTO, so a call with a null DTO made before init
        // succeeds reports -204, not -203. With no listener, the failure is only logged.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (listener != null) {
                listener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadBannerAd NOT_INITIALIZED and listener is null...");
            }
            return;
        }

        if (mediationAdNativeBannerAdDTO == null) {
            if (listener != null) {
                listener.onError(-203, "参数错误");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadBannerAd configDTO and listener is null...");
            }
            return;
        }

        // From here on, the DTO returned by AdConfigManager is used, both for the codeID recorded
        // for detection and for the load itself.
        final LGMediationAdNativeBannerAdDTO mNativeBannerAdDTO = AdConfigManager.getInstance().applyBannerConfig(mediationAdNativeBannerAdDTO);

        LGDetectionManager.getDetectionParamsApi().insertParams("穿山甲banner广告位id", mNativeBannerAdDTO.codeID);
        final LGMediationAdService.MediationBannerAdListener mediationBannerAdListener1 = listener;
        // Banner loads record only the code id with detection; no PASS or FAIL state is recorded.
        loadWhenConfigReady(new BannerAdConfigCallback(this, activity, mNativeBannerAdDTO, mediationBannerAdListener1));
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, final LGMediationAdFullScreenVideoAdDTO mediationAdFullScreenVideoAdDTO, MediationFullScreenVideoAdListener mediationFullScreenVideoAdListener) {
        // Full-screen video loads skip the main-thread hop used by banner and splash, so
        // validation, and a load with the config ready, run on the caller's thread.
        final LGMediationAdService.MediationFullScreenVideoAdListener listener = (LGMediationAdService.MediationFullScreenVideoAdListener) new FullScreenVideoListenerWrapper().wrapper(mediationFullScreenVideoAdListener);
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (listener != null) {
                listener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadFullScreenVideoAd NOT_INITIALIZED and listener is null...");
            }
            // Unlike a failed parameter check, an uninitialised SDK also records a FAIL detection
            // for this ad type.
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "全屏视频广告加载，检测未通过", LGDetectionConstant.DetectionState.FAIL);
            return;
        }
        if (mediationAdFullScreenVideoAdDTO == null) {
            if (listener != null) {
                listener.onError(-203, "参数错误");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadFullScreenVideoAd configDTO and listener is null...");
            }
            return;
        }

        final LGMediationAdFullScreenVideoAdDTO mFullScreenVideoAdDTO = AdConfigManager.getInstance().applyFullScreenVideoConfig(mediationAdFullScreenVideoAdDTO);

        // The PASS record reuses the same message text as the FAIL record; only the state differs.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "全屏视频广告加载，检测未通过", LGDetectionConstant.DetectionState.PASS);
        LGDetectionManager.getDetectionParamsApi().insertParams("聚合全屏视频广告位id", mFullScreenVideoAdDTO.codeID);
        final LGMediationAdService.MediationFullScreenVideoAdListener mediationFullScreenVideoAdListener1 = listener;
        loadWhenConfigReady(new FullScreenVideoAdConfigCallback(this, activity, mFullScreenVideoAdDTO, mediationFullScreenVideoAdListener1));
    }

    @Override
    public void loadInterstitialFullAd(Activity activity, final LGMediationAdInterstitialFullAdDTO mediationAdInterstitialFullAdDTO, MediationInterstitialFullAdListener mediationInterstitialFullAdListener) {
        // Interstitial loads neither switch to the main thread nor record detection results or
        // code ids.
        final LGMediationAdService.MediationInterstitialFullAdListener listener = (LGMediationAdService.MediationInterstitialFullAdListener) new InterstitialListenerWrapper().wrapper(mediationInterstitialFullAdListener);
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (listener != null) {
                listener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadInterstitialFullAd NOT_INITIALIZED and listener is null...");
            }
            return;
        }
        if (mediationAdInterstitialFullAdDTO == null) {
            if (listener != null) {
                listener.onError(-203, "参数错误");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadInterstitialFullAd configDTO and listener is null...");
            }
            return;
        }
        LGMediationAdInterstitialFullAdDTO mDTO = AdConfigManager.getInstance().applyInterstitialFullConfig(mediationAdInterstitialFullAdDTO);
        final LGMediationAdService.MediationInterstitialFullAdListener mediationInterstitialFullAdListener1 = listener;
        loadWhenConfigReady(new InterstitialFullAdConfigCallback(this, activity, mDTO, mediationInterstitialFullAdListener1));
    }

    @Override
    public void loadRewardVideoAd(Activity activity, final LGMediationAdRewardVideoAdDTO mediationAdRewardVideoAdDTO, @android.support.annotation.NonNull MediationRewardVideoAdListener mediationRewardVideoAdListener) {
        final LGMediationAdService.MediationRewardVideoAdListener listener = (LGMediationAdService.MediationRewardVideoAdListener) new RewardVideoListenerWrapper().wrapper(mediationRewardVideoAdListener);
        // Same order as the full-screen path: an init check with FAIL detection, then the DTO
        // check, the config, PASS detection, the code id, and finally the deferred load.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (listener != null) {
                listener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadRewardVideoAd NOT_INITIALIZED and listener is null...");
            }
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告加载，检测未通过", LGDetectionConstant.DetectionState.FAIL);
            return;
        }

        if (mediationAdRewardVideoAdDTO == null) {
            if (listener != null) {
                listener.onError(-203, "参数错误");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadRewardVideoAd configDTO and listener is null...");
            }
            return;
        }
        final LGMediationAdRewardVideoAdDTO mRewardVideoAdDTO = AdConfigManager.getInstance().applyRewardVideoConfig(mediationAdRewardVideoAdDTO);
        // PASS is recorded only after the DTO check passes and the config is applied, so a null
        // DTO records neither PASS nor FAIL.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "激励视频广告加载，检测未通过", LGDetectionConstant.DetectionState.PASS);
        LGDetectionManager.getDetectionParamsApi().insertParams("聚合激励视频广告位id", mRewardVideoAdDTO.codeID);

        final LGMediationAdService.MediationRewardVideoAdListener mediationRewardVideoAdListener1 = listener;
        loadWhenConfigReady(new RewardVideoAdConfigCallback(this, activity, mRewardVideoAdDTO, mediationRewardVideoAdListener1));
    }

    @Override
    public void loadSplashAd(final Activity activity, final LGMediationAdSplashAdDTO adSlotDTO, MediationSplashAdListener mediationSplashAdListener) {
        final LGMediationAdService.MediationSplashAdListener listener = (LGMediationAdService.MediationSplashAdListener) new SplashListenerWrapper().wrapper(mediationSplashAdListener);
        // Splash loading is moved to the main thread like banner.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // Posts SplashAdRunnable with the activity, the still unvalidated DTO and the wrapped
            // listener, then returns.
            ThreadHelper.runOnMainThread(new SplashAdRunnable(this, activity, adSlotDTO, listener));
            return;
        }
        // Reached only on the main thread. Because the looper check comes first, an uninitialised
        // SDK reports -204 from the main thread.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (listener != null) {
                listener.onError(-204, "SDK还未初始化完成");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadSplashAd NOT_INITIALIZED and listener is null...");
            }
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "开屏广告加载，检测未通过", LGDetectionConstant.DetectionState.FAIL);
            return;
        }
        if (adSlotDTO == null) {
            if (listener != null) {
                listener.onError(-203, "参数错误");
            } else {
                LogUtil.log("Ad_Mediation 广告", "loadSplashAd configDTO and listener is null...");
            }
            return;
        }
        LGMediationAdSplashAdDTO mAdSlotDTO = AdConfigManager.getInstance().applySplashConfig(adSlotDTO);
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.AD, "开屏广告加载，检测未通过", LGDetectionConstant.DetectionState.PASS);
        LGDetectionManager.getDetectionParamsApi().insertParams("穿山甲开屏广告位id", mAdSlotDTO.codeID);
        final LGMediationAdService.MediationSplashAdListener mediationSplashAdListener1 = listener;
        loadWhenConfigReady(new SplashAdConfigCallback(this, activity, mAdSlotDTO, mediationSplashAdListener1));
    }

    @Override
    public String personalizedAdsStatus() {
        return serviceImpl.personalizedAdsStatus();
    }

    @Override
    public void setLocationPermissionSwitch(boolean isOpenLocation) {
        serviceImpl.setLocationPermissionSwitch(isOpenLocation);
    }

    /**
     * Double-checked locking. The unsynchronised first check avoids the lock once the instance
     * exists. The second check, inside the lock, stops two threads that both saw null from each
     * creating a manager.
     */
    public static MediationAdManager getInstance() {
        if (instance == null) {
            synchronized (MediationAdManager.class) {
                if (instance == null) {
                    instance = new MediationAdManager();
                }
            }
        }
        return instance;
    }

    // 配置已加载则直接执行回调，否则注册等待配置加载完成
    private void loadWhenConfigReady(GMSettingConfigCallback callback) {
        // When the config is already loaded, the callback runs synchronously on the calling thread
        // before this method returns, and the log line follows it. Otherwise a ConfigLoadWrapper
        // is registered that runs the callback and then unregisters itself.
        if (GMMediationAdSdk.configLoadSuccess()) {
            callback.configLoad();
            LogUtil.log("Ad_Mediation 广告", "configLoadSuccess...");
        } else {
            LogUtil.log("Ad_Mediation 广告", "config Loading, please wait for...");
            ConfigLoadWrapper warp = new ConfigLoadWrapper(MediationAdManager.this, callback);
            GMMediationAdSdk.registerConfigCallback(warp);
        }
    }
}
