/*
 * Sends analytics for the detection tool's UI. Each method builds a fresh map whose action key
 * holds the app's package name, and adds the error type, business doc, code, message or copied
 * parameter title where they apply. The map is reported through PageStater under one shared event
 * name, so events are told apart by the key that carries the package name.
 */
package com.ss.union.game.sdk.core.base.detection.tracking;

import com.ss.union.game.sdk.core.base.event.PageStater;

import com.ss.union.game.sdk.common.util.AppContext;

import java.util.HashMap;
import java.util.Map;

public class DetectionEventTracker {

    private static final String EVENT_NAME = "ohayoo_sdk_detectiontool";

    public static void reportWindowShown() {
        Map<String, String> data = new HashMap<>();
        // AppContext must already hold a context, because every method reads the package name from
        // it.
        data.put("detection_window_show", AppContext.getContext().getPackageName());
        PageStater.onEvent(EVENT_NAME, data);
    }

    public static void reportErrorListShown() {
        Map<String, String> data = new HashMap<>();
        data.put("detection_err_list_show", AppContext.getContext().getPackageName());
        PageStater.onEvent(EVENT_NAME, data);
    }

    /**
     * The doc argument is stored under detection_err_business, not under a key named doc.
     */
    public static void reportErrorDetailShown(String type, String doc, String code) {
        Map<String, String> data = new HashMap<>();
        data.put("detection_err_detail_show", AppContext.getContext().getPackageName());
        data.put("detection_err_type", type);
        data.put("detection_err_business", doc);
        data.put("detection_err_code", code);
        PageStater.onEvent(EVENT_NAME, data);
    }

    public static void reportGuideClicked( String type, String doc, String code ) {
        Map<String, String> data = new HashMap<>();
        data.put("detection_guide_url_click", AppContext.getContext().getPackageName());
        data.put("detection_err_type", type);
        data.put("detection_err_business", doc);
        data.put("detection_err_code", code);
        PageStater.onEvent(EVENT_NAME, data);

    }

    /**
     * Uses the same keys as the detail event, plus the raw error message under detection_err_msg.
     */
    public static void reportErrorNotFound(String type, String doc, String code, String error) {
        Map<String, String> data = new HashMap<>();
        data.put("detection_err_not_found", AppContext.getContext().getPackageName());
        data.put("detection_err_type", type);
        data.put("detection_err_business", doc);
        data.put("detection_err_code", code);
        data.put("detection_err_msg", error);
        PageStater.onEvent(EVENT_NAME, data);
    }

    /**
     * Records which parameter title was copied; no error fields are attached.
     */
    public static void reportParamCopied(String key) {
        Map<String, String> data = new HashMap<>();
        data.put("detection_param_copy", AppContext.getContext().getPackageName());
        data.put("detection_param_title", key);
        PageStater.onEvent(EVENT_NAME, data);
    }
}
