/*
 * ResultCallback whose responses are parsed into VUserInfo by VUserInfo.fromJson.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.vapp.userinfo.VUserInfo;

import org.json.JSONObject;

abstract class VUserCallback extends ResultCallback<VUserInfo> {
    @Override
    public VUserInfo parseResponse(JSONObject jsonObject) {
        return VUserInfo.fromJson(jsonObject);
    }
}
