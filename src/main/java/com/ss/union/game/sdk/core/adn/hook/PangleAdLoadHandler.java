/*
 * Invocation handler for the proxied Pangle ad loader. Before each call is forwarded to the real
 * loader, a load method is mapped to an ad type. The first argument's getCodeId result is then
 * sent to the callback as a RitIdCheckResult carrying the adapter's network info. Reporting errors
 * go to onFailure and do not stop the real call.
 */
package com.ss.union.game.sdk.core.adn.hook;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.core.adn.model.AdType;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.common.util.ReflectHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

class PangleAdLoadHandler implements InvocationHandler {
    final PangleAdapter adapter;
    final AdnReportCallback callback;
    final Object target;

    PangleAdLoadHandler(PangleAdapter adapter, AdnReportCallback callback, Object target) {
        this.adapter = adapter;
        this.callback = callback;
        this.target = target;
    }

    /**
     * A null or empty unit id becomes a failure message; extractCodeId may already have sent its
     * own failure, so one bad call can produce two onFailure calls.
     */
    private void reportLoad(Object[] objects, AdType adType) {
        String ritId = extractCodeId(objects);
        if (TextUtils.isEmpty(ritId)) {
            this.callback.onFailure(adType + " ritId is null");
        } else {
            RitIdCheckResult result = new RitIdCheckResult();
            result.adNetInfo = this.adapter.getRequest();
            result.adType = adType;
            result.ritId = ritId;
            this.callback.onResult(result);
        }
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        try {
            String methodName = method.getName();
            switch (methodName) {
                case "loadRewardVideoAd":
                    reportLoad(objects, AdType.RewardVideo);
                    break;
                case "loadFullScreenVideoAd":
                    reportLoad(objects, AdType.FullScreenVideo);
                    break;
                case "loadInteractionAd":
                case "loadInteractionExpressAd":
                    reportLoad(objects, AdType.InterstialVideo);
                    break;
                case "loadSplashAd":
                    reportLoad(objects, AdType.Splash);
                    break;
                case "loadBannerAd":
                case "loadBannerExpressAd":
                    reportLoad(objects, AdType.Banner);
                    break;
            }
        } catch (Throwable e) {
            this.callback.onFailure(e.toString());
        }
        // Runs after reporting; its exceptions reach the caller as thrown.
        return ReflectHelper.invokeUnwrapped(method, this.target, objects);
    }

    /**
     * 提取ritId
     *
     * @param objects 方法的参数
     */
    private String extractCodeId(Object[] objects) {
        // The first argument is treated as the ad slot and read by reflection. A missing getCodeId
        // method, a null slot or a non-String return becomes an exception that is reported here,
        // and null is returned.
        if (objects == null || objects.length == 0) {
            return null;
        }
        try {
            Object adSlot = objects[0];
            Method getCodeId = adSlot.getClass().getMethod("getCodeId");
            return (String) getCodeId.invoke(adSlot);
        } catch (Exception e) {
            this.callback.onFailure("getRitId exception : " + e.getMessage());
            return null;
        }
    }
}
