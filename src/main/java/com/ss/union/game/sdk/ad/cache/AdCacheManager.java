package com.ss.union.game.sdk.ad.cache;

import com.ss.union.game.sdk.ad.ad_mediation.logging.AdLogger;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps the code ids whose ad is on screen: from the show until the ad is closed or released.
 */
public class AdCacheManager {
    /**
     * A copy-on-write set, so the log can print it while other threads add or remove ids.
     */
    private static final Set<String> showing = new CopyOnWriteArraySet<>();

    public static void onAdShow(String codeId) {
        // String.valueOf turns a null id into "null", so a show and close of null still pair up.
        // Showing the same id twice keeps one entry.
        showing.add(String.valueOf(codeId));
        AdLogger.log("ad show " + codeId + ", showing " + showing);
    }

    public static void onAdClose(String codeId) {
        showing.remove(String.valueOf(codeId));
        AdLogger.log("ad close " + codeId + ", showing " + showing);
    }
}
