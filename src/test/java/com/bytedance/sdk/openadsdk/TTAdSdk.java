package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Test double of the Pangle ad SDK that the ADN scan reaches by reflection: the static
 * TTInitializer, its ad manager and the loader a game loads its ad slots with.
 */
public class TTAdSdk {
    public interface TTInitializer {
        TTAdManager getAdManager();
    }

    public interface TTAdManager {
        TTAdNative createAdNative(Context context);

        String getSDKVersion();
    }

    public interface TTAdNative {
        void loadRewardVideoAd(AdSlot adSlot);
    }

    public static class AdSlot {
        private final String codeId;

        public AdSlot(String codeId) {
            this.codeId = codeId;
        }

        public String getCodeId() {
            return codeId;
        }
    }

    /**
     * The default manager reports version "test", and its native loader does nothing with any
     * slot.
     */
    private static TTInitializer initializer = () -> new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return adSlot -> { };
        }

        @Override
        public String getSDKVersion() {
            return "test";
        }
    };

    /**
     * Each call asks the initializer again, and the default one builds a new manager every time.
     */
    public static TTAdManager getAdManager() {
        return initializer.getAdManager();
    }
}
