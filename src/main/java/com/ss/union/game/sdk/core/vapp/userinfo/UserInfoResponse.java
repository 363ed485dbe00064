/*
 * Builds a response holding the user id and error message from a user-info JSON object.
 */
package com.ss.union.game.sdk.core.vapp.userinfo;

import android.support.annotation.Nullable;

import org.json.JSONObject;

public class UserInfoResponse {
    public String userId;
    public String errorMsg;

    public static UserInfoResponse fromJson(@Nullable JSONObject json){
        UserInfoResponse response = new UserInfoResponse();
        // A null object leaves both fields null; otherwise optString gives an empty string for a
        // missing key.
        if(json != null){
            response.userId = json.optString("vUserId");
            response.errorMsg = json.optString("error_msg");
        }
        return response;
    }
}
