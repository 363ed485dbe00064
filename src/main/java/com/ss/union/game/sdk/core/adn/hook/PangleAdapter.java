/*
 * Data loader for the Pangle network. setCallback replaces the SDK's static TTInitializer-typed
 * field with a proxy chain: the initializer proxy wraps what getAdManager returns, that proxy
 * wraps what createAdNative returns, and the loader proxy reports each load call's unit id.
 * getRequest fills the shared AdNetInfo with the SDK version, read through that same initializer.
 * It also adds an app id read from a static Map in one of two plugin classes. Version, app id and
 * the first two proxies are cached once created; the loader proxy is rebuilt whenever the real
 * loader changes.
 */
package com.ss.union.game.sdk.core.adn.hook;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.core.adn.loader.DataLoader;
import com.ss.union.game.sdk.core.adn.model.AdNetInfo;
import com.ss.union.game.sdk.core.adn.model.AdNetType;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.core.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;

/**
 * 穿山甲SDK
 */
public class PangleAdapter implements DataLoader<RitIdCheckResult> {
    private static final String CREATE_AD_NATIVE_METHOD = "createAdNative";
    private static final String GET_AD_MANAGER_METHOD = "getAdManager";
    private static final String LOAD_REWARD_VIDEO_METHOD = "loadRewardVideoAd";
    private static final String LOAD_FULL_SCREEN_VIDEO_METHOD = "loadFullScreenVideoAd";
    private static final String LOAD_SPLASH_METHOD = "loadSplashAd";
    private static final String LOAD_BANNER_METHOD = "loadBannerAd";
    private static final String LOAD_BANNER_EXPRESS_METHOD = "loadBannerExpressAd";
    private static final String LOAD_INTERACTION_METHOD = "loadInteractionAd";
    private static final String LOAD_INTERACTION_EXPRESS_METHOD = "loadInteractionExpressAd";
    private static final String GET_CODE_ID_METHOD = "getCodeId";
    private static final String GET_SDK_VERSION_METHOD = "getSDKVersion";
    private static final String TT_AD_SDK_CLASS = "com.bytedance.sdk.openadsdk.TTAdSdk";
    private static final String TT_INITIALIZER_TYPE = "TTInitializer";
    private static final String PLUGIN_CLASS_E = "com.bytedance.sdk.openadsdk.api.plugin.e";
    private static final String PLUGIN_CLASS_C = "com.bytedance.sdk.openadsdk.api.plugin.c";
    private final AdNetInfo adInfo;
    private String sdkVersion;
    private String pluginVersion;
    private Object adManagerProxy;
    private Object adNativeProxy;
    private Object adLoaderProxy;
    private Object adLoaderTarget;

    public PangleAdapter() {
        this.adInfo = new AdNetInfo();
        this.adInfo.adnType = AdNetType.Pangle;
    }

    /**
     * Finds the first field whose type's simple name is TTInitializer; get ignores the Class
     * argument for a static field. After setCallback has run, this returns the installed proxy.
     * Returns null when no such field exists.
     */
    private Object getTtInitializer() throws Exception {
        Class<?> ttAdClazz = Class.forName(TT_AD_SDK_CLASS);
        for (Field field : ttAdClazz.getDeclaredFields()) {
            String fieldName = field.getType().getSimpleName();
            if (fieldName.equals(TT_INITIALIZER_TYPE)) {
                field.setAccessible(true);
                return field.get(ttAdClazz);
            }
        }
        return null;
    }

    /**
     * Tries the first plugin class and then the second; a null result is not cached, so later
     * calls look again.
     */
    private String getPluginVersion() {
        if (pluginVersion == null) {
            try {
                pluginVersion = readAppIdFromMap(PLUGIN_CLASS_E);
                if (pluginVersion == null) {
                    pluginVersion = readAppIdFromMap(PLUGIN_CLASS_C);
                }
            } catch (Throwable e) {
                Logger.log(e.toString());
            }
        }
        return pluginVersion;
    }

    /**
     * 获取穿山甲的版本号
     */
    private String getSdkVersion() {
        // Both null and empty trigger a new lookup. After hooking, getAdManager goes through
        // PangleAdManagerHandler and yields the manager proxy, which forwards getSDKVersion to the
        // real manager, so the version is still read.
        if (TextUtils.isEmpty(sdkVersion)) {
            try {
                // 首先获取TTAdSdk中的TTInitializer对象
                Object ttInitializerInstance = getTtInitializer();
                if (ttInitializerInstance != null) {
                    // 再获取TTInitializer内部的TTAdManager对象，并得到SDK版本号
                    Method getAdManager = ttInitializerInstance.getClass().getMethod(GET_AD_MANAGER_METHOD);
                    Object ttAdManagerInstance = getAdManager.invoke(ttInitializerInstance);
                    if (ttAdManagerInstance != null) {
                        Method getVersionMethod = ttAdManagerInstance.getClass().getMethod(GET_SDK_VERSION_METHOD);
                        sdkVersion = (String) getVersionMethod.invoke(ttAdManagerInstance);
                    }
                }
            } catch (Throwable e) {
                Logger.log(e.toString());
            }
        }
        return sdkVersion;
    }

    /**
     * 穿山甲SDK的核心动态代理逻辑，用于自动采集广告位id
     *
     * @param callback: 广告位id回调的处理
     */
    @Override
    public void setCallback(AdnReportCallback<RitIdCheckResult> callback) {
        // Only the first field with the TTInitializer simple type name is replaced, and the proxy
        // implements only the real initializer's interfaces. A null initializer makes
        // createAdManagerProxy throw, which reaches onFailure through the catch below.
        try {
            Class<?> ttAdClazz = Class.forName(TT_AD_SDK_CLASS);
            for (Field field : ttAdClazz.getDeclaredFields()) {
                String fieldName = field.getType().getSimpleName();
                if (fieldName.equals(TT_INITIALIZER_TYPE)) {
                    field.setAccessible(true);
                    Object realTarget = field.get(ttAdClazz);
                    Object proxy = createAdManagerProxy(realTarget, callback);
                    field.set(ttAdClazz, proxy);
                    return;
                }
            }
            callback.onFailure(getRequest().adnType + " hook failure ");
        } catch (Throwable e) {
            callback.onFailure(e.toString());
        }
    }

    /**
     * Only the latest real loader is remembered, so alternating between two real loaders rebuilds
     * the proxy on every switch.
     */
    final Object createAdLoaderProxy(Object realTarget, AdnReportCallback<RitIdCheckResult> callback) {
        // Cached per real loader: a new real loader gets a new proxy bound to it and the callback.
        if (null == this.adLoaderProxy || this.adLoaderTarget != realTarget) {
            this.adLoaderTarget = realTarget;
            this.adLoaderProxy = Proxy.newProxyInstance(
                    realTarget.getClass().getClassLoader(),
                    realTarget.getClass().getInterfaces(),
                    new PangleAdLoadHandler(this, callback, realTarget));
        }
        return adLoaderProxy;
    }

    @Override
    public AdNetInfo getRequest() {
        this.adInfo.adnVersion = getSdkVersion();
        this.adInfo.appId = getPluginVersion();
        return adInfo;
    }

    /**
     * Built once; later calls return the first proxy, still forwarding to the first real manager
     * even if getAdManager returns a different object.
     */
    final Object createAdNativeProxy(Object realTarget, AdnReportCallback<RitIdCheckResult> callback) {
        if (null == this.adNativeProxy) {
            this.adNativeProxy = Proxy.newProxyInstance(
                    realTarget.getClass().getClassLoader(),
                    realTarget.getClass().getInterfaces(),
                    new PangleAdNativeHandler(this, realTarget, callback));
        }
        return this.adNativeProxy;
    }

    /**
     * Cached the same way, so repeated setCallback calls install the same proxy, which keeps the
     * first callback.
     */
    private Object createAdManagerProxy(Object realTarget, AdnReportCallback<RitIdCheckResult> callback) {
        if (null == this.adManagerProxy) {
            this.adManagerProxy = Proxy.newProxyInstance(
                    realTarget.getClass().getClassLoader(),
                    realTarget.getClass().getInterfaces(),
                    new PangleAdManagerHandler(this, realTarget, callback));
        }
        return this.adManagerProxy;
    }

    /**
     * 读取指定类中Map类型静态字段里的appid
     *
     * @return appid，未找到时为null
     */
    private String readAppIdFromMap(String className) {
        // Only the first field whose declared type is exactly Map is read, and its get is called
        // with the key "appid". A missing class, a null map, a non-String value or any other
        // exception yields null.
        try {
            Class<?> ePlugin = Class.forName(className);
            for (Field field : ePlugin.getDeclaredFields()) {
                Class<?> fieldType = field.getType();
                if (Map.class == fieldType) {
                    field.setAccessible(true);
                    Object params = field.get(ePlugin);
                    if (params == null) {
                        return null;
                    }
                    Method get = params.getClass().getMethod("get", Object.class);
                    return (String) get.invoke(params, "appid");
                }
            }
        } catch (Exception e) {
        }
        return null;
    }


}
