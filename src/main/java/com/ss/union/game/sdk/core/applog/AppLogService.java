/*
 * Declares the analytics facade the SDK uses, which AppLogManager implements. It covers init, the
 * device, install and user id getters, events sent as a JSONObject or as JSON text, and user or
 * device header info. It also has add and remove pairs for oaid, id and A/B config listeners.
 */
package com.ss.union.game.sdk.core.applog;

import android.content.Context;

import org.json.JSONObject;

public interface AppLogService {
    void addAbConfigListener(AppLogAbConfigGetListener listener);
    void addIdListener(AppLogIdListener listener);
    void addOaidListener(OaidCallback listener);
    String getDid();
    String getIid();
    String getUserID();
    String getVersion();
    void init(Context context, String appKey, String appChannel, boolean enablePlay);
    void onEventV3(String eventName, JSONObject data);
    void removeIdListener(AppLogIdListener listener);

    /**
     * 设置用户信息
     */
    void setUserInfo(String userId, String posId, boolean isAdult, String localAppId);

    /**
     * 设置设备信息
     */
    void setDeviceInfo(boolean isAdult, String localAppId);

    void removeOaidListener(OaidCallback listener);
    void removeAbConfigListener(AppLogAbConfigGetListener listener);
    void sendEvent(String name, String data);
}
