/*
 * Adds screen resolution, language and time-zone name to a device-info JSON object and returns
 * that object.
 */
package com.ss.union.game.sdk.core.deviceInfo.common;

import com.ss.union.game.sdk.common.util.log.LogUtil;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoHelper {

    public static JSONObject insertAppInfoToJsonObject(JSONObject deviceInfo){

        // A null input is replaced with a new object, so callers always get a non-null result.
        if(deviceInfo == null){
            deviceInfo=new JSONObject();
            LogUtil.logWithTag("LGSDK","queryDeviceInfo server data is null");
        }

        // putOpt skips null values, so a helper that returns null leaves its key out. After a
        // JSONException the fields added before it stay in the object.
        try {
            deviceInfo.putOpt("resolution",DensityUtil.getResolution());
            deviceInfo.putOpt("language",CommonUtils.getLanguage());
            deviceInfo.putOpt("tz_name",CommonUtils.getTimeZoneName());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return deviceInfo;
    }
}
