/*
 * Serves as the singleton entry point that loads each ad format through the mediation SDK. Each
 * load method builds an SDK slot from the caller's DTO with AdSlotFactory; when no slot comes back
 * it reports error -203 to the caller's listener and stops. Otherwise it creates the SDK ad object
 * for the DTO's codeID and starts loading with a format-specific callback that gets this service,
 * the listener and the ad or its wrapper. The class also keeps a location-permission flag and
 * routes the personalized-ad switches through AdConfigManager, which stores the string "1" for on
 * and "0" for off.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.fullvideo.GMFullVideoAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.config.AdConfigManager;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;
import com.ss.union.game.sdk.ad.ad_mediation.logging.AdSlotFactory;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;

public class LGMediationAdServiceImpl implements LGMediationAdService {
    private static final String TAG = "LGUnifyAdManagerImpl";
    static final String AD_TYPE_REWARD = "union_reward";
    static final String AD_TYPE_FULL = "union_full";

    /**
     * volatile so a thread passing the unlocked check in getInstance sees a fully built instance,
     * not a partly constructed one.
     */
    private static volatile LGMediationAdServiceImpl instance = null;

    /**
     * Starts true; in this class it is only stored and returned, and no load method reads it.
     */
    private boolean isAllowPermission = true;

    /**
     * Double-checked locking: once an instance exists the outer check skips the lock, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static LGMediationAdServiceImpl getInstance() {
        if (instance == null) {
            synchronized (LGMediationAdServiceImpl.class) {
                if (instance == null) {
                    instance = new LGMediationAdServiceImpl();
                }
            }
        }
        return instance;
    }

    private LGMediationAdServiceImpl() {

    }

    @Override
    public void loadSplashAd(Activity activity, LGMediationAdSplashAdDTO adSplashAdDTO, final MediationSplashAdListener adListener) {
        AdLogger.log("loadSplashAd() Start");
        GMAdSlotSplash adSlot = AdSlotFactory.createSplashSlot(adSplashAdDTO);
        // A null slot means AdSlotFactory did not accept the DTO; the listener gets -203 with a
        // parameter-error message on the calling thread, and no SDK ad is created or loaded.
        if (null == adSlot) {
            AdLogger.log("adSlot is null...");
            adListener.onError(-203, "参数错误");
            return;
        }
        // The DTO's codeID picks the ad unit; the same DTO is also handed to SplashRequestInfo for
        // the load call.
        GMSplashAd gmSplashAd = new GMSplashAd(activity, adSplashAdDTO.codeID);
        gmSplashAd.loadAd(adSlot, new SplashRequestInfo(this, adSplashAdDTO), new SplashLoadCallback(this, adListener, gmSplashAd) );
    }


    //region 信息流广告
    @Override
    public void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO bannerAdDTO, final MediationBannerAdListener adListener) {
        AdLogger.log("loadBannerAd() Start");

        GMAdSlotBanner adSlot = AdSlotFactory.createBannerSlot(bannerAdDTO);
        if (adSlot == null) {
            AdLogger.log("adSlot is null...");
            adListener.onError(-203, "参数错误");
            return;
        }
        String adCodeId = bannerAdDTO.codeID;
        GMBannerAd gmBannerAd = new GMBannerAd(activity, adCodeId);
        // Unlike the other formats, the banner DTO is passed to the load callback alongside the
        // SDK ad.
        gmBannerAd.loadAd(adSlot, new BannerLoadCallback(this, adListener, gmBannerAd, bannerAdDTO));
    }
    //endregion

    //region 视频广告

    @Override
    public void loadRewardVideoAd(Activity activity, LGMediationAdRewardVideoAdDTO rewardVideoAdDTO, @NonNull final MediationRewardVideoAdListener adListener) {
        AdLogger.log("loadRewardVideoAd() Start");

        GMAdSlotRewardVideo adSlot = AdSlotFactory.createRewardVideoSlot(rewardVideoAdDTO);
        if (null == adSlot) {
            AdLogger.log("adSlot is null...");
            adListener.onError(-203, "参数错误");
            return;
        }

        String adCodeId = rewardVideoAdDTO.codeID;

        // Reward video is the only format wrapped before loading, so its callback receives the
        // RewardVideoAdImpl rather than the raw GMRewardAd.
        GMRewardAd gmRewardAd = new GMRewardAd(activity, adCodeId);
        RewardVideoAdImpl rewardVideoAdImpl = new RewardVideoAdImpl(gmRewardAd);
        gmRewardAd.loadAd(adSlot,new RewardVideoLoadCallback(this, adListener, rewardVideoAdImpl));
    }

    @Override
    public void loadFullScreenVideoAd(Activity activity, LGMediationAdFullScreenVideoAdDTO fullScreenVideoAdDTO, final MediationFullScreenVideoAdListener adListener) {
        AdLogger.log("loadFullScreenVideoAd() Start");
        GMAdSlotFullVideo adSlot = AdSlotFactory.createFullVideoSlot(fullScreenVideoAdDTO);
        if (adSlot == null) {
            AdLogger.log("adSlot is null...");
            adListener.onError(-203, "参数错误");
            return;
        }
        String adCodeId = fullScreenVideoAdDTO.codeID;

        GMFullVideoAd gmFullVideoAd = new GMFullVideoAd(activity, adCodeId);
        // The raw GMFullVideoAd is handed to the callback; wrapping it in FullScreenVideoAdImpl,
        // if done, happens there.
        gmFullVideoAd.loadAd(adSlot, new FullVideoLoadCallback(this, adListener, gmFullVideoAd));
    }
    //endregion

    @Override
    public void loadInterstitialFullAd(Activity activity, LGMediationAdInterstitialFullAdDTO interstitialFullAdDTO, final MediationInterstitialFullAdListener adListener) {
        AdLogger.log("loadInterstitialFullAd() Start");

        GMAdSlotInterstitialFull adSlot = AdSlotFactory.createInterstitialFullSlot(interstitialFullAdDTO);
        if (adSlot == null) {
            AdLogger.log("adSlot is null...");
            adListener.onError(-203, "参数错误");
            return;
        }
        String adCodeId = interstitialFullAdDTO.codeID;
        GMInterstitialFullAd gmInterstitialFullAd = new GMInterstitialFullAd(activity, adCodeId);
        // As with full video, the raw SDK interstitial goes to the load callback, which also holds
        // the listener.
        gmInterstitialFullAd.loadAd(adSlot,new InterstitialFullLoadCallback(this, adListener, gmInterstitialFullAd));
    }

    //region 基础通用方法
    @Override
    public void setLocationPermissionSwitch(boolean isAllowPermission) {
        // Only stores the value; nothing in this class passes it to the SDK.
        this.isAllowPermission = isAllowPermission;
    }

    @Override
    public boolean getLocationPermissionSwitch() {
        return isAllowPermission;
    }

    @Override
    public void blockPersonalizedAds(boolean isBlock) {
        // Blocking maps to "0" and unblocking to "1"; updatePangleData is then called with
        // AdConfigManager.getData() so the current config is passed on after the type changes.
        AdConfigManager.setPersonalAdsType(isBlock ? "0" : "1");
        AdConfigManager.updatePangleData(AdConfigManager.getData());
    }

    @Override
    public void configPersonalAdsSwitchIsOn(boolean isOn) {
        // The inverse mapping of blockPersonalizedAds: blockPersonalizedAds(true) and
        // configPersonalAdsSwitchIsOn(false) both store "0".
        AdConfigManager.setPersonalAdsType(isOn ? "1" : "0");
        AdConfigManager.updatePangleData(AdConfigManager.getData());
    }

    @Override
    public String personalizedAdsStatus() {
        // Returns the stored string as is: "1" or "0" once either setter has run, otherwise
        // whatever AdConfigManager already holds.
        return AdConfigManager.getPersonalAdsType();
    }

    @Override
    public String getSDKVersion() {
        return GMMediationAdSdk.getSdkVersion();
    }

}
