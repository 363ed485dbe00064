/*
 * Sends anti-addiction analytics through PageStater.V1.onEvent for three cases: window show,
 * confirm click, and the notice sent when countdown time runs out. Each public method fixes the
 * event name, window name and extra event string passed to reportEvent.
 */
package com.ss.union.game.sdk.core.antiaddiction.event;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

public class AntiAddictionEvents {

    private static final String windowShowEvent = "window_show";
    private static final String windowCloseOrNotEvent = "window_close_or_not";
    private static final String clickButtonEvent = "click_button";
    private static final String antiAddictionWindow = "anti_addiction_window";
    private static final String clickConfirmWindow = "click_confirm_anti_addiction_window";
    private static final String informCpAntiAddiction = "inform_cp_anti_addiction";
    private static final String informTimeUp = "inform_time_up";
    private static final String informCp = "inform_cp";
    private static Map<Integer, Integer> eventCodes = new HashMap<>();

    static {
        eventCodes.put(201, 1);
    }

    public static void reportWindowShow() {
        reportEvent(windowShowEvent, antiAddictionWindow, "", 1);
    }

    public static void reportConfirmClick() {
        reportEvent(clickButtonEvent, clickConfirmWindow, "", 1);
    }

    /**
     * Called by CountdownTask after onTimeUp; unlike the other two it passes 0 as isCp and a
     * non-empty event string.
     */
    public static void reportInformCp() {
        reportEvent(informCp, informCpAntiAddiction, informTimeUp, 0);
    }

    private static void reportEvent(String eventName, String startWindowName, String event, long isCp) {
        // The fourth argument is always 0 here; only isCp varies between callers.
        PageStater.V1.onEvent(eventName, startWindowName, event, 0, isCp);

    }
}
