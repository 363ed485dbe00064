/*
 * Reads a JSON object into a push flag and two string maps keyed as in the JSON. The no-argument
 * constructor leaves push off and both maps empty.
 */
package com.ss.union.game.sdk.core.base.cps;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The CPS channel's replacements: third-party sdk params chosen by the game and ad code ids.
 */
class CpsParamsParser {
    boolean hasPush;
    final Map<String, String> cpSelfParams = new HashMap<>();
    final Map<String, String> adParams = new HashMap<>();

    CpsParamsParser() {
    }

    CpsParamsParser(JSONObject json) {
        hasPush = json.optBoolean("hasPush");
        readMap(json.optJSONObject("cpSelfParams"), cpSelfParams);
        readMap(json.optJSONObject("adParams"), adParams);
    }

    /**
     * A missing object leaves the map unchanged. Each value is read with optString, so a
     * non-string value is stored in its text form.
     */
    private static void readMap(JSONObject object, Map<String, String> into) {
        if (object == null) {
            return;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            into.put(key, object.optString(key));
        }
    }
}
