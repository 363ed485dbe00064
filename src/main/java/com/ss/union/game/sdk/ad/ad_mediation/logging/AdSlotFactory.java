/*
 * Turns the game's ad DTOs into mediation SDK slot objects, with one static factory per ad format.
 * Every factory first checks the DTO, its context and its codeID, logging and returning null when
 * any is missing, so callers must handle a null slot. Every factory also maps isPopDownLoadWindow
 * true to download type 1 and false to 0, and attaches a fresh option from createBaiduOption. The
 * video and interstitial slots map videoPlayOrientation 2 to 2 and any other value to 1.
 */
package com.ss.union.game.sdk.ad.ad_mediation.logging;

import android.text.TextUtils;

import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotBaiduOption;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;

import com.ss.union.game.sdk.common.util.DensityUtil;

public class AdSlotFactory {
    public static GMAdSlotInterstitialFull createInterstitialFullSlot(LGMediationAdInterstitialFullAdDTO predata) {
        if (predata == null) {
            AdLogger.log("UnifyBaseConfigAdDTO can't be null, please init it");
            return null;
        }
        // The context is only checked, never put on the slot, yet a null one still rejects the
        // request.
        if (predata.context == null) {
            AdLogger.log("UnifyBaseConfigAdDTO.context can't be null, please init it");
            return null;
        }
        // codeID is validated and logged but not set on the slot built here.
        if (TextUtils.isEmpty(predata.codeID)) {
            AdLogger.log("UnifyBaseConfigAdDTO.codeID can't be empty");
            return null;
        }

        GMAdSlotInterstitialFull adSlot = new GMAdSlotInterstitialFull.Builder()
                .setUserID(predata.userID)
                .setDownloadType(predata.isPopDownLoadWindow == true ? 1 : 0)
                .setOrientation(predata.videoPlayOrientation == 2 ? 2 : 1)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(createBaiduOption())
                .build();
        // Reads expectedImageSize after building, so that field must be set for this format even
        // though the slot does not use it.
        AdLogger.log("codeID:" + predata.codeID + ",height:" + predata.expectedImageSize.height + ",width:" + predata.expectedImageSize.width);
        return adSlot;
    }

    /**
     * Fills a GMAdSlotFullVideo with the same fields as the interstitial slot: user id, download
     * type, orientation, the GMAdOptionUtil option and the GMAdSlotBaiduOption.
     */
    @Deprecated
    public static GMAdSlotFullVideo createFullVideoSlot(LGMediationAdFullScreenVideoAdDTO predata) {
        if (predata == null) {
            AdLogger.log("UnifyBaseConfigAdDTO can't be null, please init it");
            return null;
        }
        if (predata.context == null) {
            AdLogger.log("UnifyBaseConfigAdDTO.context can't be null, please init it");
            return null;
        }
        if (TextUtils.isEmpty(predata.codeID)) {
            AdLogger.log("UnifyBaseConfigAdDTO.codeID can't be empty");
            return null;
        }

        GMAdSlotFullVideo adSlot = new GMAdSlotFullVideo.Builder()
                .setUserID(predata.userID)
                .setDownloadType(predata.isPopDownLoadWindow == true ? 1 : 0)
                .setOrientation(predata.videoPlayOrientation == 2 ? 2 : 1)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(createBaiduOption())
                .build();
        AdLogger.log("codeID:" + predata.codeID + ",height:" + predata.expectedImageSize.height + ",width:" + predata.expectedImageSize.width);
        return adSlot;
    }

    /**
     * Adds reward fields to the shared mapping. rewardName and rewardAmount pass through
     * unchanged, and mediaExtra is attached under the key mediaExtraKey via setExtraObject.
     */
    public static GMAdSlotRewardVideo createRewardVideoSlot(LGMediationAdRewardVideoAdDTO predata) {
        if (predata == null) {
            AdLogger.log("UnifyBaseConfigAdDTO can't be null, please init it");
            return null;
        }
        if (predata.context == null) {
            AdLogger.log("UnifyBaseConfigAdDTO.context can't be null, please init it");
            return null;
        }
        if (TextUtils.isEmpty(predata.codeID)) {
            AdLogger.log("UnifyBaseConfigAdDTO.codeID can't be empty");
            return null;
        }

        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(createBaiduOption())
                .setOrientation(predata.videoPlayOrientation == 2 ? 2 : 1)
                .setUserID(predata.userID)
                .setRewardName(predata.rewardName)
                .setRewardAmount(predata.rewardAmount)
                .setDownloadType(predata.isPopDownLoadWindow == true ? 1 : 0)
                .setExtraObject(predata.mediaExtraKey, predata.mediaExtra)
                .build();
        AdLogger.log("codeID:" + predata.codeID + ",height:" + predata.expectedImageSize.height + ",width:" + predata.expectedImageSize.width);
        return adSlot;
    }

    /**
     * Converts the expected image size with DensityUtil.pxToDp before setImageAdSize, while
     * BannerAdWrapper uses the unconverted values as layout pixels for its container. Close-button
     * visibility comes from allowShowCloseBtn.
     */
    public static GMAdSlotBanner createBannerSlot(LGMediationAdNativeBannerAdDTO predata) {
        if (predata == null) {
            AdLogger.log("UnifyBaseConfigAdDTO can't be null, please init it");
            return null;
        }
        if (predata.context == null) {
            AdLogger.log("UnifyBaseConfigAdDTO.context can't be null, please init it");
            return null;
        }
        if (TextUtils.isEmpty(predata.codeID)) {
            AdLogger.log("UnifyBaseConfigAdDTO.codeID can't be empty");
            return null;
        }

        return new GMAdSlotBanner.Builder()
                .setBannerSize(6)
                .setGMAdSlotBaiduOption(createBaiduOption())
                .setImageAdSize(DensityUtil.pxToDp(predata.expectedImageSize.width), DensityUtil.pxToDp(predata.expectedImageSize.height))
                .setAllowShowCloseBtn(predata.allowShowCloseBtn)
                .setDownloadType(predata.isPopDownLoadWindow == true ? 1 : 0)
                .build();
    }

    /**
     * Passes expectedImageSize to setImageAdSize unconverted, unlike the banner slot, along with
     * preLoad, timeOut and splashButtonType as given; no log line is written.
     */
    public static GMAdSlotSplash createSplashSlot(LGMediationAdSplashAdDTO predata) {
        if (predata == null) {
            AdLogger.log("UnifyBaseConfigAdDTO can't be null, please init it");
            return null;
        }
        if (predata.context == null) {
            AdLogger.log("UnifyBaseConfigAdDTO.context can't be null, please init it");
            return null;
        }
        if (TextUtils.isEmpty(predata.codeID)) {
            AdLogger.log("UnifyBaseConfigAdDTO.codeID can't be empty");
            return null;
        }

        return new GMAdSlotSplash.Builder()
                .setGMAdSlotBaiduOption(createBaiduOption())
                .setImageAdSize(predata.expectedImageSize.width, predata.expectedImageSize.height)
                .setSplashPreLoad(predata.preLoad)
                .setTimeOut(predata.timeOut)
                .setSplashButtonType(predata.splashButtonType)
                .setDownloadType(predata.isPopDownLoadWindow == true ? 1 : 0)
                .build();
    }

    /**
     * Builds a new option object on each call, so slots never share one instance.
     */
    private static GMAdSlotBaiduOption createBaiduOption() {
        return new GMAdSlotBaiduOption.Builder()
                .setDownloadAppConfirmPolicy(3)
                .setShowDialogOnSkip(true)
                .setUseRewardCountdown(true)
                .setCacheVideoOnlyWifi(true)
                .build();
    }
}
