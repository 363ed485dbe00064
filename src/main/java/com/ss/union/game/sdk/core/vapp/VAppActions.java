/*
 * Each click method sends the lg_v_float_ball event through PageStater with one action parameter
 * naming the clicked item.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

/**
 * 悬浮球广告券菜单的点击打点
 */
public class VAppActions {
    private static final String EVENT_NAME = "lg_v_float_ball";

    public static void onVolumeStateClick() {
        report("volume_state_click");
    }

    public static void onAdVolumeUseClick() {
        report("ad_volume_use_click");
    }

    /**
     * A fresh map per call, so reports share no parameter state.
     */
    private static void report(String action) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        PageStater.onEvent(EVENT_NAME, params);
    }
}
