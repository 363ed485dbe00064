/*
 * Maps bind-page moments to action values on the single lg_v_bind_account event: page shown, bind
 * now, bind later and failure page; each pair of methods differs only in the from_v flag.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定页面的打点，来自 V 的绑定带 from_v=1
 */
final class VBindEvents {
    private static final String EVENT_NAME = "lg_v_bind_account";

    static void reportBindState() {
        report("bind_page_show", false);
    }

    static void reportBindStateFromV() {
        report("bind_page_show", true);
    }

    static void reportBindSuccessState() {
        report("bind_now_click", false);
    }

    static void reportBindSuccessStateFromV() {
        report("bind_now_click", true);
    }

    static void reportBindError() {
        report("bind_later_click", false);
    }

    static void reportBindErrorFromV() {
        report("bind_later_click", true);
    }

    /**
     * The failure page has no from-V variant, so it always goes out with from_v 0.
     */
    static void reportBindUnavailable() {
        report("bind_fail_page_show", false);
    }

    private static void report(String action, boolean fromV) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        // from_v is always sent, as the string 1 or 0.
        params.put("from_v", fromV ? "1" : "0");
        PageStater.onEvent(EVENT_NAME, params);
    }
}
