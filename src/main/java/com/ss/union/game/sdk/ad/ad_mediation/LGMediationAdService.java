/*
 * Declares the ad mediation API that game code calls: privacy and location switches, the SDK
 * version, and one load method per ad format, each reporting through its own listener interface.
 * MediationAdManager implements it by wrapping the listener, validating the call, applying
 * AdConfigManager settings to the DTO, waiting for the mediation config and then handing the load
 * to a per-format config callback. When the wrapped listener is non-null, its onError receives
 * -204 before SDK init succeeds and -203 for a null DTO.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import android.app.Activity;

import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;

/**
 * Every load method is void and reports only through its listener. In MediationAdManager that
 * listener may be called before the method returns, for validation errors or an already loaded
 * config, or later, once the config finishes loading.
 */
public interface LGMediationAdService {

    /**
     * 选择性屏蔽/开启个性化信息
     *
     * @param state 是否屏蔽
     */
    @Deprecated
    void blockPersonalizedAds(boolean state);

    /**
     * 设置是否为开启个性化广告
     */
    void configPersonalAdsSwitchIsOn(boolean personalAuthorization);

    /**
     * 获取位置权限开关
     */
    boolean getLocationPermissionSwitch();

    /**
     * 获取SDK版本号
     *
     * @return java.lang.String
     */
    String getSDKVersion();

    /**
     * 加载Banner类型广告
     */
    void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO adSlotDTO, MediationBannerAdListener listener);

    /**
     * 加载全屏视频类型广告
     * 不推荐使用
     */
    @Deprecated
    void loadFullScreenVideoAd(Activity activity, LGMediationAdFullScreenVideoAdDTO adSlotDTO, MediationFullScreenVideoAdListener listener);

    /**
     * 加载插屏类型广告
     */
    void loadInterstitialFullAd(Activity activity, LGMediationAdInterstitialFullAdDTO adSlotDTO, MediationInterstitialFullAdListener listener);

    /**
     * 加载激励视频类型广告
     */
    void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO adSlotDTO, @android.support.annotation.NonNull MediationRewardVideoAdListener listener);

    /**
     * 加载开屏类型广告
     */
    void loadSplashAd(Activity activity, LGMediationAdSplashAdDTO dto, MediationSplashAdListener listener);

    /**
     * 获取当前个性化广告的状态
     *
     * @return 当前个性化广告的状态
     */
    String personalizedAdsStatus();

    /**
     * 配置是否获取地理位置权限 true为获取
     */
    void setLocationPermissionSwitch(boolean isOpenLocation);

    /**
     * Banner loads report success with the loaded ad, or failure through onError. There is no
     * separate cached callback for this format.
     */
    interface MediationBannerAdListener {

        /**
         * banner广告加载成功
         */
        @android.support.annotation.MainThread
        void onBannerAdLoad(LGMediationAdBannerAd ad);

        /**
         * 广告加载错误
         */
        @android.support.annotation.MainThread
        void onError(int code, String message);
    }

    /**
     * Listener for the deprecated full-screen video load. onFullVideoAdLoad means the material has
     * arrived, and onFullVideoCached means it is cached and can be shown directly.
     */
    @Deprecated
    interface MediationFullScreenVideoAdListener {

        /**
         * 加载失败
         */
        @android.support.annotation.MainThread
        void onError(int code, String message);

        /**
         * 广告素材加载到，可以调用Show()
         */
        @android.support.annotation.MainThread
        void onFullVideoAdLoad(LGMediationAdFullScreenVideoAd ad);

        /**
         * 广告相关素材缓存完成展示播放前的准备，可以直接调用Show()
         */
        @android.support.annotation.MainThread
        void onFullVideoCached(LGMediationAdFullScreenVideoAd ad);
    }

    /**
     * Only onError carries the main-thread annotation here, unlike the other listeners.
     * InterstitialAdListenerWrapper implements this interface and passes both success callbacks an
     * InterstitialAdWrapper rather than the raw ad.
     */
    interface MediationInterstitialFullAdListener {

        /**
         * 加载失败
         */
        @android.support.annotation.MainThread
        void onError(int code, String message);

        /**
         * 广告素材加载到，可以调用Show()
         */
        void onInterstitialFullAdLoad(LGMediationAdInterstitialFullAd ad);

        /**
         * 广告相关素材缓存完成展示播放前的准备，可以直接调用Show()
         */
        void onInterstitialFullCached(LGMediationAdInterstitialFullAd ad);
    }

    /**
     * Reward video loads report failure through onError and success in two steps:
     * onRewardVideoAdLoad when the material arrives, and onRewardVideoCached when the ad can be
     * shown directly.
     */
    interface MediationRewardVideoAdListener {

        /**
         * 发生错误
         */
        @android.support.annotation.MainThread
        void onError(int code, String message);

        /**
         * 广告素材加载到，可以调用Show()
         */
        @android.support.annotation.MainThread
        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        /**
         * 广告相关素材缓存完成，可以直接调用Show()
         */
        @android.support.annotation.MainThread
        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    /**
     * Splash listeners get onTimeout for a load that runs too long instead of a cached callback.
     * onError covers failures in both loading and showing.
     */
    interface MediationSplashAdListener {

        /**
         * 读取或展示开屏广告出现错误
         *
         * @param code    错误码
         * @param message 错误消息
         */
        @android.support.annotation.MainThread
        void onError(int code, String message);

        /**
         * 素材加载到开屏广告，可以调用LGMediationAdSplashAd.show(）
         *
         * @param ad 广告信息实体
         */
        @android.support.annotation.MainThread
        void onSplashAdLoad(LGMediationAdSplashAd ad);

        /**
         * 开屏广告加载超时
         */
        @android.support.annotation.MainThread
        void onTimeout();
    }
}
