/*
 * Reports the guest logoff flow under one analytics event name: a request event carrying the
 * package name, then a result event marking success or failure. Every event is tagged with
 * logoff_type guest_logoff.
 */
package com.ss.union.game.sdk.core.logoff.stat;

import com.ss.union.game.sdk.core.base.event.PageStater;

import com.ss.union.game.sdk.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class LogoffStats {

    private static final String EVENT_NAME = "ohayoo_sdk_logoff";

    public static void reportLogoffRequest(){
        Map<String, String> params = new HashMap<>();
        params.put("logoff_request", CommonUtils.getPackageName());
        params.put("logoff_type", "guest_logoff");
        PageStater.onEvent(EVENT_NAME, params);
    }

    public static void reportLogoffSuccess(){
        reportLogoffResult("logoff_success");
    }

    public static void reportLogoffFail(){
        reportLogoffResult("logoff_fail");
    }

    /**
     * The success and fail reporters both call this, so they send the same keys and differ only in
     * the logoff_result value.
     */
    private static void reportLogoffResult(String result){
        Map<String, String> params = new HashMap<>();
        params.put("logoff_result", result);
        params.put("logoff_type", "guest_logoff");
        PageStater.onEvent(EVENT_NAME, params);
    }

}
