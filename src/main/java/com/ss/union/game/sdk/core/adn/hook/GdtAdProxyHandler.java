/*
 * Invocation handler behind the proxy that GdtSdkAdapter puts in place of the GDT POFactory. Each
 * call first runs on the real factory. If the method is one of six ad-delegate getters, the
 * arguments are then read to build a RitIdCheckResult: unit id and app id come from fixed argument
 * positions and network info from the adapter. That result goes to the AdnReportCallback, or a
 * failure message is sent instead. The real return value is handed back unchanged.
 */
package com.ss.union.game.sdk.core.adn.hook;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.core.adn.model.AdType;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class GdtAdProxyHandler implements InvocationHandler {
    final GdtSdkAdapter outer;
    final Object target;
    final AdnReportCallback callback;

    GdtAdProxyHandler(GdtSdkAdapter gdtAdManagerHook, Object target, AdnReportCallback callback) {
        this.outer = gdtAdManagerHook;
        this.target = target;
        this.callback = callback;
    }

    /**
     * Any exception here, including a ClassCastException from a non-String argument, is caught and
     * sent to onFailure, so reporting never alters the proxied call's result.
     */
    private void reportAdEvent(AdType adType, Object[] args) {
        try {
            String ritId = extractRitId(adType, args);
            String appId = extractAppId(adType, args);
            if (!TextUtils.isEmpty(ritId)) {
                RitIdCheckResult ritIdCheckResult = new RitIdCheckResult();
                ritIdCheckResult.adNetInfo = this.outer.getRequest();
                // getRequest returns the adapter's single shared AdNetInfo, so this assignment
                // overwrites the app id seen by every result that holds that object.
                ritIdCheckResult.adNetInfo.appId = appId;
                ritIdCheckResult.ritId = ritId;
                ritIdCheckResult.adType = adType;
                this.callback.onResult(ritIdCheckResult);
            } else {
                this.callback.onFailure(adType + " ritId is null");
            }
        } catch (Throwable throwable) {
            this.callback.onFailure(throwable.toString());
        }
    }

    /**
     * 提取ritId
     *
     * @param objects 方法的参数
     */
    private String extractRitId(AdType adType, Object[] objects) {
        // Banner delegates take the unit id as the fourth argument, every other type as the third;
        // too few arguments give null, which reportAdEvent reports as a failure, and a null array
        // throws into reportAdEvent's catch.
        if (adType == AdType.Banner) {
            if (objects.length >= 4) {
                return (String) objects[3];
            }
        } else {
            if (objects.length >= 3) {
                return (String) objects[2];
            }
        }
        return null;
    }

    /**
     * 提取appId
     *
     * @param objects 方法的参数
     */
    private String extractAppId(AdType adType, Object[] objects) {
        // The app id sits one position before the unit id: third for Banner, second otherwise.
        // Cast errors are swallowed and a short argument list yields an empty string rather than
        // null.
        try {
            if (adType == AdType.Banner) {
                if (objects.length >= 3) {
                    return (String) objects[2];
                }
            } else {
                if (objects.length >= 2) {
                    return (String) objects[1];
                }
            }
        } catch (Exception e) {
        }
        return "";
    }


    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // The real call runs first, so its exceptions propagate before anything is reported and
        // nothing is reported for a failed call.
        Object returnResult = ReflectHelper.invokeUnwrapped(method, target, args);
        String methodName = method.getName();
        int index = -1;
        // Names map to an index, then indices map to ad types: both reward-video getters give
        // RewardVideo and both interstitial getters give InterstialVideo. Any other method leaves
        // index at -1 and reports nothing.
        switch (methodName) {
            case "getExpressRewardVideoADDelegate":
                index = 0;
                break;
            case "getRewardVideoADDelegate":
                index = 1;
                break;
            case "getUnifiedInterstitialADDelegate":
                index = 2;
                break;
            case "getExpressInterstitialADDelegate":
                index = 3;
                break;
            case "getUnifiedBannerViewDelegate":
                index = 4;
                break;
            case "getNativeSplashAdView":
                index = 5;
                break;

        }
        switch (index) {
            case 0:
            case 1:
                reportAdEvent(AdType.RewardVideo, args);
                break;
            case 2:
            case 3:
                reportAdEvent(AdType.InterstialVideo, args);
                break;
            case 4:
                reportAdEvent(AdType.Banner, args);
                break;
            case 5:
                reportAdEvent(AdType.Splash, args);
                break;
        }
        return returnResult;
    }
}
