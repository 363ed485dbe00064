/*
 * Reports announcement-board statistics, all under the single event name ohayoo_sdk_board. Each
 * event carries a one-entry map whose key names the action. A request sends
 * CommonUtils.getStatString(), show and click send fixed labels, and time points send the number
 * as decimal text.
 */
package com.ss.union.game.sdk.core.board;

import com.ss.union.game.sdk.core.base.event.PageStater;

import com.ss.union.game.sdk.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AnnouncementStats {

    private static final String BOARD_EVENT_NAME = "ohayoo_sdk_board";

    /**
     * 公告请求数
     */
    public static void logRequest(){
        logEvent("board_request", CommonUtils.getStatString());
    }

    /**
     * 公告展示数
     */
    public static void logShow(){
        logEvent("board_show", "board_window_show");
    }

    /**
     * 公告点击数
     */
    public static void logClick(){
        logEvent("board_click", "board_close_click");
    }

    /**
     * 公告打点
     */
    public static void logTimePoint(long timePoint){
        // Example: logTimePoint(1500) sends {"board_tp":"1500"}.
        logEvent("board_tp", String.valueOf(timePoint));
    }

    private static void logEvent(String key, String param) {
        Map<String, String> map = new HashMap<>();
        map.put(key, param);
        PageStater.onEvent(BOARD_EVENT_NAME, map);
    }

}
