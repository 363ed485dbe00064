/*
 * Holder filled by parse, each field named after its JSON key.
 */
package com.ss.union.game.sdk.core.realName.entity;

import org.json.JSONObject;

public class CheckDeviceRealNameInfo {
    public boolean is_identify_validated;
    public boolean is_adult;
    public boolean show_link_tips;
    public String link_tips;

    /**
     * Missing keys give false, or an empty string for link_tips, since opt getters do not throw
     * when a key is absent.
     */
    public void parse(JSONObject data) {
        is_identify_validated = data.optBoolean("is_identify_validated");
        is_adult = data.optBoolean("is_adult");
        show_link_tips = data.optBoolean("show_link_tips");
        link_tips = data.optString("link_tips");
    }
}
