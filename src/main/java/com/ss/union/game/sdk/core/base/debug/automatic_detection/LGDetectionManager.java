/*
 * Keeps detection results and game-configured params in two process-wide singletons, each guarded
 * by its own monitor. detection(type, item, state) records the last state of each check, and
 * generateDetectionReport turns them into one item per type. insertParams stores params by key,
 * and getAllParams copies them out in insertion order.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionParam;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckRecord;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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
        /**
         * Type maps to (item maps to state). The linked maps keep first-recorded order, which
         * becomes the order of the report.
         */
        final Map<String, Map<String, Integer>> results = new LinkedHashMap<>();

        /**
         * Recording the same type and item again overwrites the state but keeps the item's
         * original position.
         */
        public synchronized void detection(String type, String item, int state) {
            Map<String, Integer> items = results.get(type);
            if (items == null) {
                items = new LinkedHashMap<>();
                results.put(type, items);
            }
            items.put(item, state);
        }

        public void generateDetectionReport(DetectionCallback<DetectionReport> callback) {
            List<DetectionItem> items = new ArrayList<>();
            // The items are built under the lock, but the callback runs after it, without holding
            // this object's monitor.
            synchronized (this) {
                for (Map.Entry<String, Map<String, Integer>> type : results.entrySet()) {
                    List<String> failed = new ArrayList<>();
                    for (Map.Entry<String, Integer> item : type.getValue().entrySet()) {
                        // Only FAIL counts as failed. For type ad with load=1 and show=0, this
                        // adds the detail {"error":"show"} and the item is FAIL.
                        if (item.getValue() == LGDetectionConstant.DetectionState.FAIL) {
                            failed.add(new JSONObject(Collections.singletonMap("error", item.getKey())).toString());
                        }
                    }
                    items.add(new DetectionItem(type.getKey(), failed.isEmpty()
                            ? LGDetectionConstant.DetectionState.PASS : LGDetectionConstant.DetectionState.FAIL, failed));
                }
            }
            // This method only ever calls onSuccess and never calls onFailed.
            callback.onSuccess(new DetectionReport(BehaviourCheckRecord.generateId(), items));
        }
    }

    public static class DetectionParamsApi {
        /**
         * A repeated key replaces its value but keeps its first position.
         */
        final Map<String, String> params = new LinkedHashMap<>();

        public synchronized void insertParams(String key, String value) {
            params.put(key, value);
        }

        /**
         * Returns a new list built under the lock, so the caller can iterate it while other
         * threads insert.
         */
        public synchronized List<DetectionParam> getAllParams() {
            List<DetectionParam> list = new ArrayList<>();
            for (Map.Entry<String, String> param : params.entrySet()) {
                list.add(new DetectionParam(param.getKey(), param.getValue()));
            }
            return list;
        }
    }
}
