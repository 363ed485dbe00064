/*
 * Plain holder filled by fromJson; both fields are read with optInt, so a missing or non-numeric
 * key yields 0.
 */
package com.ss.union.game.sdk.core.vapp.userinfo;

import org.json.JSONObject;

/**
 * 消耗工具的结果：status 为 1 时 count 是剩余数量
 */
public class ToolResult {
    public int status;
    public int count;

    public static ToolResult fromJson(JSONObject json) {
        ToolResult result = new ToolResult();
        result.status = json.optInt("status");
        result.count = json.optInt("count");
        return result;
    }
}
