package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects what the SDK checked on the way (each item's last state, by type) and the params the
 * game configured, for the automatic detection report.
 */
public class LGDetectionManager {
    private static final DetectionApi DETECTION_API = new DetectionApi();
    private static final DetectionParamsApi DETECTION_PARAMS_API = new DetectionParamsApi();

    public static DetectionApi getDetectionApi() {
        return DETECTION_API;
    }

    public static DetectionParamsApi getDetectionParamsApi() {
        return DETECTION_PARAMS_API;
    }

    public static class DetectionApi {
        final Map<String, Map<String, Integer>> results = new LinkedHashMap<>();

        public synchronized void detection(String type, String item, int state) {
            Map<String, Integer> items = results.get(type);
            if (items == null) {
                items = new LinkedHashMap<>();
                results.put(type, items);
            }
            items.put(item, state);
        }
    }

    public static class DetectionParamsApi {
        final Map<String, String> params = new LinkedHashMap<>();

        public synchronized void insertParams(String key, String value) {
            params.put(key, value);
        }
    }
}
