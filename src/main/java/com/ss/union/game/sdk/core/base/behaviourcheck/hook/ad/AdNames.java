/*
 * Collects the exact class, method, callback and field names that the ad hooks look up by
 * reflection or match in switch statements. AdServiceHooker uses the manager, getter and service
 * names. AdServiceInvocationHandler switches on the four load method names, and CodeIdReader uses
 * the DTO class and the codeID field. The nested interfaces name, for each ad type, the ad class,
 * its show and callback methods, and its listener callbacks. Nested class names use the binary $
 * form that Class.forName requires.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;

/**
 * Every member is implicitly public static final, and every value is a compile-time constant,
 * which lets the handlers use them as case labels. LOG_TAG qualifies because
 * BehaviourCheckHelper.TAG is itself a constant string. If a name stops matching the ad module,
 * the hooks miss without notice: switch cases no longer match, so the call is only forwarded, and
 * class lookups throw and are reported as reflection errors.
 */
interface AdNames {

    /**
     * log tag
     */
    String LOG_TAG = BehaviourCheckHelper.TAG;

    /**
     * LGAdManager
     */
    String AD_MANAGER_CLASS = "com.ss.union.game.sdk.ad.LGAdManager";

    /**
     * getMediationAdService()
     */
    String GET_MEDIATION_AD_SERVICE_METHOD = "getMediationAdService";

    /**
     * LGMediationAdService
     */
    String MEDIATION_AD_SERVICE_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService";

    /**
     * loadFullScreenVideoAd()
     */
    String LOAD_FULL_SCREEN_VIDEO_AD_METHOD = "loadFullScreenVideoAd";

    /**
     * loadRewardVideoAd()
     */
    String LOAD_REWARD_VIDEO_AD_METHOD = "loadRewardVideoAd";

    /**
     * loadBannerAd()
     */
    String LOAD_BANNER_AD_METHOD = "loadBannerAd";

    /**
     * loadSplashAd()
     */
    String LOAD_SPLASH_AD_METHOD = "loadSplashAd";

    /**
     * LGMediationAdBaseConfigAdDTO
     */
    String AD_DTO_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO";

    /**
     * codeID
     */
    String CODE_ID_FIELD = "codeID";


    /**
     * 激励视频广告中使用的类名及方法名
     */
    interface RewardVideoAdNames {

        /**
         * LGMediationAdRewardVideoAd
         */
        String AD_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd";


        /**
         * showRewardVideoAd
         */
        String SHOW_METHOD = "showRewardVideoAd";

        /**
         * setInteractionCallback
         */
        String SET_CALLBACK_METHOD = "setInteractionCallback";

        /**
         * InteractionCallback
         */
        String CALLBACK_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd$InteractionCallback";

        /**
         * onRewardedAdShow
         */
        String ON_REWARDED_AD_SHOW = "onRewardedAdShow";

        /**
         * onRewardClick
         */
        String ON_REWARD_CLICK = "onRewardClick";

        /**
         * onRewardedAdClosed
         */
        String ON_REWARDED_AD_CLOSED = "onRewardedAdClosed";

        /**
         * onVideoComplete
         */
        String ON_VIDEO_COMPLETE = "onVideoComplete";

        /**
         * onVideoError
         */
        String ON_VIDEO_ERROR = "onVideoError";

        /**
         * onSkippedVideo
         */
        String ON_SKIPPED_VIDEO = "onSkippedVideo";

        /**
         * onRewardVerify
         */
        String ON_REWARD_VERIFY = "onRewardVerify";

        /**
         * onRewardedAdShowFail
         */
        String ON_REWARDED_AD_SHOW_FAIL = "onRewardedAdShowFail";


        /**
         * MediationRewardVideoAdListener
         */
        String LISTENER_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationRewardVideoAdListener";

        /**
         * onError
         */
        String ON_ERROR = "onError";

        /**
         * onRewardVideoAdLoad
         */
        String ON_REWARD_VIDEO_AD_LOAD = "onRewardVideoAdLoad";

        /**
         * onRewardVideoCached
         */
        String ON_REWARD_VIDEO_CACHED = "onRewardVideoCached";
    }


    /**
     * 全屏视频广告中使用的类名及方法名
     */
    interface FullScreenAdNames {

        /**
         * LGMediationAdFullScreenVideoAd
         */
        String AD_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd";

        /**
         * showFullScreenVideoAd
         */
        String SHOW_METHOD = "showFullScreenVideoAd";

        /**
         * setInteractionCallback
         */
        String SET_CALLBACK_METHOD = "setInteractionCallback";

        /**
         * InteractionCallback
         */
        String CALLBACK_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd$InteractionCallback";

        /**
         * onFullVideoAdShow
         */
        String ON_FULL_VIDEO_AD_SHOW = "onFullVideoAdShow";

        /**
         * onFullVideoAdClick
         */
        String ON_FULL_VIDEO_AD_CLICK = "onFullVideoAdClick";

        /**
         * onFullVideoAdClosed
         */
        String ON_FULL_VIDEO_AD_CLOSED = "onFullVideoAdClosed";

        /**
         * onVideoComplete
         */
        String ON_VIDEO_COMPLETE = "onVideoComplete";

        /**
         * onVideoError
         */
        String ON_VIDEO_ERROR = "onVideoError";

        /**
         * onSkippedVideo
         */
        String ON_SKIPPED_VIDEO = "onSkippedVideo";

        /**
         * onFullVideoAdShowFail
         */
        String ON_FULL_VIDEO_AD_SHOW_FAIL = "onFullVideoAdShowFail";


        /**
         * MediationFullScreenVideoAdListener
         */
        String LISTENER_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationFullScreenVideoAdListener";

        /**
         * onError
         */
        String ON_ERROR = "onError";

        /**
         * onFullVideoAdLoad
         */
        String ON_FULL_VIDEO_AD_LOAD = "onFullVideoAdLoad";

        /**
         * onFullVideoCached
         */
        String ON_FULL_VIDEO_CACHED = "onFullVideoCached";
    }


    /**
     * 开屏广告中使用的类名及方法名
     */
    interface SplashAdNames {

        /**
         * LGMediationAdSplashAd
         */
        String AD_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd";

        /**
         * showAd
         */
        String SHOW_METHOD = "showAd";

        /**
         * destroy
         */
        String DESTROY_METHOD = "destroy";

        /**
         * setInteractionCallback
         */
        String SET_CALLBACK_METHOD = "setInteractionCallback";

        /**
         * InteractionCallback
         */
        String CALLBACK_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd$InteractionCallback";

        /**
         * onAdShow
         */
        String ON_AD_SHOW = "onAdShow";

        /**
         * onAdClicked
         */
        String ON_AD_CLICKED = "onAdClicked";

        /**
         * onAdSkip
         */
        String ON_AD_SKIP = "onAdSkip";

        /**
         * onAdDismiss
         */
        String ON_AD_DISMISS = "onAdDismiss";

        /**
         * onAdShowFail
         */
        String ON_AD_SHOW_FAIL = "onAdShowFail";


        /**
         * MediationSplashAdListener
         */
        String LISTENER_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationSplashAdListener";

        /**
         * onError
         */
        String ON_ERROR = "onError";

        /**
         * onTimeout
         */
        String ON_TIMEOUT = "onTimeout";

        /**
         * onSplashAdLoad
         */
        String ON_SPLASH_AD_LOAD = "onSplashAdLoad";
    }


    /**
     * banner 广告中的方法
     */
    interface BannerAdNames {

        /**
         * LGMediationAdBannerAd
         */
        String AD_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd";


        /**
         * show
         */
        String SHOW_METHOD = "show";

        /**
         * remove
         */
        String REMOVE_METHOD = "remove";

        /**
         * setInteractionCallback
         */
        String SET_CALLBACK_METHOD = "setInteractionCallback";

        /**
         * InteractionCallback
         */
        String CALLBACK_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd$InteractionCallback";

        /**
         * onAdOpened
         */
        String ON_AD_OPENED = "onAdOpened";

        /**
         * onAdLeftApplication
         */
        String ON_AD_LEFT_APPLICATION = "onAdLeftApplication";

        /**
         * onAdClosed
         */
        String ON_AD_CLOSED = "onAdClosed";

        /**
         * onAdClicked
         */
        String ON_AD_CLICKED = "onAdClicked";

        /**
         * onAdShow
         */
        String ON_AD_SHOW = "onAdShow";

        /**
         * onAdShowFail
         */
        String ON_AD_SHOW_FAIL = "onAdShowFail";

        /**
         * MediationBannerAdListener
         */
        String LISTENER_CLASS = "com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService$MediationBannerAdListener";

        /**
         * onError
         */
        String ON_ERROR = "onError";

        /**
         * onBannerAdLoad
         */
        String ON_BANNER_AD_LOAD = "onBannerAdLoad";
    }
}
