/*
 * parse fills the fields from the reply's data object, then stamps the device id, the server time
 * and the local update time.
 */
package com.ss.union.game.sdk.core.antiAddiction.bean;

import org.json.JSONObject;

/**
 * Play-time state from the anti-addiction info reply; remainTime is in minutes, times in seconds.
 */
public class AntiAddictionBean {
    public String id = "";
    public int remainTime = -1;
    public boolean isHoliday;
    public boolean isInMinorLimit;
    public long serverTime = -1;
    public long updateTime;

    public void parse(JSONObject response, long serverTime, String did) {
        JSONObject data = response == null ? null : response.optJSONObject("data");
        if (data != null) {
            // A missing remain_time keeps the previous value, which starts at -1, while a missing
            // flag reads as false.
            remainTime = data.optInt("remain_time", remainTime);
            isHoliday = data.optBoolean("is_holiday");
            isInMinorLimit = data.optBoolean("is_in_minor_limit");
        }
        this.id = did;
        this.serverTime = serverTime;
        this.updateTime = System.currentTimeMillis() / 1000L;
    }
}
