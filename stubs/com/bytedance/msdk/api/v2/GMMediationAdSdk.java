// Stand-in for the mediation ad SDK (com.bytedance.msdk): start, settings-config callbacks and version.
package com.bytedance.msdk.api.v2;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The settings config counts as loaded once initialize has run; callbacks registered before then
 * are called at that moment. Nothing is requested from a network, so Pangle data and the publisher
 * did are accepted and not used.
 */
public class GMMediationAdSdk {
    private static volatile boolean configLoaded;
    private static final List<GMSettingConfigCallback> configCallbacks = new CopyOnWriteArrayList<>();

    public static void initialize(Context context, GMAdConfig config) {
        configLoaded = true;
        for (GMSettingConfigCallback callback : configCallbacks) {
            callback.configLoad();
        }
    }

    public static boolean configLoadSuccess() {
        return configLoaded;
    }

    public static void registerConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.add(callback);
    }

    public static void unregisterConfigCallback(GMSettingConfigCallback callback) {
        configCallbacks.remove(callback);
    }

    public static void updatePangleConfig(GMAdConfig config) {
    }

    public static void setPulisherDid(String did) {
    }

    /**
     * A fixed text here, unlike the real SDK, which gives its version.
     */
    public static String getSdkVersion() {
        return "stand-in";
    }
}
