/*
 * Data loader for the GDT network. getRequest returns an AdNetInfo stamped with the SDK version,
 * which is read reflectively from SDKStatus. setCallback hooks the SDK by reflection: it finds the
 * ad manager singleton, the manager's PM-typed field, and inside that PM object the POFactory
 * field. It overwrites that field with a dynamic proxy whose GdtAdProxyHandler reports ad unit
 * ids. The version, manager and proxy are each cached in fields once obtained, and the AdNetInfo
 * returned is one shared instance.
 */
package com.ss.union.game.sdk.core.adn.hook;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.core.adn.loader.DataLoader;
import com.ss.union.game.sdk.core.adn.model.AdNetInfo;
import com.ss.union.game.sdk.core.adn.model.AdNetType;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.core.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 腾讯SDK
 */
public final class GdtSdkAdapter implements DataLoader<RitIdCheckResult> {

    private static final String VERSION_METHOD = "getIntegrationSDKVersion";
    private static final String SDK_STATUS_CLASS = "com.qq.e.comm.managers.status.SDKStatus";
    private static final String GDT_AD_SDK_CLASS = "com.qq.e.comm.managers.GDTAdSdk";
    private static final String GET_AD_MANAGER_METHOD = "getGDTAdManger";
    private static final String PM_CLASS = "com.qq.e.comm.managers.plugin.PM";
    private static final String GET_PO_FACTORY_METHOD = "getPOFactory";
    private static final String POFACTORY_CLASS = "com.qq.e.comm.pi.POFactory";
    /** POFactory中需要拦截的广告接口方法名 */
    private static final String EXPRESS_REWARD_VIDEO_METHOD = "getExpressRewardVideoADDelegate";
    private static final String REWARD_VIDEO_METHOD = "getRewardVideoADDelegate";
    private static final String UNIFIED_INTERSTITIAL_METHOD = "getUnifiedInterstitialADDelegate";
    private static final String EXPRESS_INTERSTITIAL_METHOD = "getExpressInterstitialADDelegate";
    private static final String UNIFIED_BANNER_METHOD = "getUnifiedBannerViewDelegate";
    private static final String NATIVE_SPLASH_METHOD = "getNativeSplashAdView";
    /**
     * Stays null until a lookup succeeds; a failed lookup leaves it null, so the next getRequest
     * tries again.
     */
    private String sdkVersion;
    private final AdNetInfo adInfo;
    private Object adManager;
    private Object poFactoryProxy;

    public GdtSdkAdapter() {
        this.adInfo = new AdNetInfo();
        this.adInfo.adnType = AdNetType.GDT;
    }


    @Override
    public AdNetInfo getRequest() {
        adInfo.adnVersion = getSdkVersion();
        return adInfo;
    }

    /**
     * Calls the static version method; the Class passed as receiver is ignored for a static
     * invoke. Errors are logged and the result stays null.
     */
    private String getSdkVersion() {
        if (this.sdkVersion == null) {
            try {
                Class<?> sdkStatusClass = Class.forName(SDK_STATUS_CLASS);
                Method method = sdkStatusClass.getMethod(VERSION_METHOD);
                sdkVersion = (String) method.invoke(sdkStatusClass);
            } catch (Throwable e) {
                Logger.log(e.toString());
            }
        }
        return sdkVersion;
    }

    /**
     * 获取GDTADManager实例
     */
    private Object getGdtAdManager() {
        // Resolved once and cached; a failure is swallowed, returns null and is retried on the
        // next call.
        if (this.adManager == null) {
            try {
                Class<?> adManagerClazz = Class.forName(GDT_AD_SDK_CLASS);
                Method method = adManagerClazz.getMethod(GET_AD_MANAGER_METHOD);
                adManager = method.invoke(adManagerClazz);
            } catch (Exception e) {
            }
        }
        return adManager;
    }

    /**
     * 通过反射将PM中的POFactory替换为代理对象，完成Hook
     *
     * @param callback hook回调函数
     */
    @Override
    public void setCallback(AdnReportCallback<RitIdCheckResult> callback) {
        // Fields are matched by their type's name, not the field name. The method returns as soon
        // as a POFactory-typed field in the PM object is found. When the manager, the PM field,
        // the PM object, the factory or that field is missing, control instead reaches the
        // onFailure call below.
        try {
            Object adManager = getGdtAdManager();
            if (null != adManager) {
                for (Field field : adManager.getClass().getDeclaredFields()) {
                    String fieldName = field.getType().getName();
                    if (fieldName.equals(PM_CLASS)) {
                        field.setAccessible(true);
                        Object pm = field.get(adManager);
                        if (pm != null) {
                            Method getPOFactory = pm.getClass().getMethod(GET_PO_FACTORY_METHOD);
                            Object poFactory = getPOFactory.invoke(pm);
                            if (poFactory != null) {
                                for (Field field1 : pm.getClass().getDeclaredFields()) {
                                    if (POFACTORY_CLASS.equals(field1.getType().getName())) {
                                        field1.setAccessible(true);
                                        // The proxy implements the interfaces declared on the
                                        // factory's superclass, not its own class. A null
                                        // superclass leaves the field unchanged and returns
                                        // without calling either callback method.
                                        Class<?> superclass = poFactory.getClass().getSuperclass();
                                        if (null != superclass) {
                                            field1.set(pm, wrapPoFactory(poFactory, superclass, callback));
                                        }
                                        return;
                                    }
                                }
                            }
                        }
                        // Only the first PM-typed field of the manager is examined.
                        break;
                    }
                }
            }
            callback.onFailure(getRequest().adnType + " hook failure ");
        } catch (Throwable e) {
            callback.onFailure(e.toString());
        }
    }


    /**
     * Created once and reused: later calls return the first proxy, still bound to the first real
     * factory and callback.
     */
    private Object wrapPoFactory(Object realTarget, Class<?> clazz, AdnReportCallback<RitIdCheckResult> callback) {
        if (null == this.poFactoryProxy) {
            this.poFactoryProxy = Proxy.newProxyInstance(realTarget.getClass().getClassLoader(), clazz.getInterfaces(), new GdtAdProxyHandler(this, realTarget, callback));
        }
        return poFactoryProxy;
    }
}
