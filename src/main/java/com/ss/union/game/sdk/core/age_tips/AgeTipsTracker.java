/*
 * Reports age-badge analytics through PageStater under one shared event name. Each call sends a
 * fresh single-entry map whose key names the stage (age_request, age_show or age_click) and whose
 * value is the passed type. Show and click values come from the constants here; the request value
 * is the app name.
 */
package com.ss.union.game.sdk.core.age_tips;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

public class AgeTipsTracker {
    private static final String EVENT_NAME = "ohayoo_sdk_age";

    protected static final String EVENT_EIGHT_SHOW = "eight_show";
    public static final String EVENT_TWELVE_SHOW = "twelve_show";
    public static final String EVENT_SIXTEEN_SHOW = "sixteen_show";

    public static final String EVENT_VIDEO_8_SHOW = "video_eight_show";
    public static final String EVENT_VIDEO_12_SHOW = "video_twelve_show";
    public static final String EVENT_VIDEO_16_SHOW = "video_sixteen_show";

    protected static final String EVENT_EIGHT_CLICK = "eight_click";
    public static final String EVENT_TWELVE_CLICK = "twelve_click";
    public static final String EVENT_SIXTEEN_CLICK = "sixteen_click";

    public static void reportRequest(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("age_request", type);
        report(params);
    }

    public static void reportShow(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("age_show", type);
        report(params);
    }

    public static void reportClick(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("age_click", type);
        report(params);
    }

    /**
     * All three public report methods funnel here, so the event name is set in one place.
     */
    private static void report(Map<String, String> params) {
        PageStater.onEvent(EVENT_NAME, params);
    }
}
