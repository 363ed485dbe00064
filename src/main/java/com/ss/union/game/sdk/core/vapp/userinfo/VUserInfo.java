/*
 * Parses a JSON object's items array into VUserItem entries, copying each element's type and count
 * with optInt, which falls back to 0.
 */
package com.ss.union.game.sdk.core.vapp.userinfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VUserInfo {
    public List<VUserItem> items = new ArrayList<>();

    public static VUserInfo fromJson(JSONObject json) {
        VUserInfo info = new VUserInfo();
        JSONArray array = json.optJSONArray("items");
        // The null check sits in the loop condition, so a missing items array leaves the list
        // empty instead of throwing.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            VUserItem item = new VUserItem();
            item.type = object.optInt("type");
            item.count = object.optInt("count");
            info.items.add(item);
        }
        return info;
    }
}
