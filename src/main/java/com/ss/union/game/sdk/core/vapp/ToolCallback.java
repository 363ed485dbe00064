/*
 * ResultCallback whose responses are parsed into ToolResult by ToolResult.fromJson.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.vapp.userinfo.ToolResult;

import org.json.JSONObject;

abstract class ToolCallback extends ResultCallback<ToolResult> {
    @Override
    public ToolResult parseResponse(JSONObject jsonObject) {
        return ToolResult.fromJson(jsonObject);
    }
}
