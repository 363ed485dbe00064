// Stand-in for the analytics SDK (com.bytedance.applog): told when the ids and the AB config are ready.
package com.bytedance.applog;

import org.json.JSONObject;

public interface IDataObserver {
    void onIdLoaded(String did, String iid, String ssid);

    void onRemoteIdGet(boolean changed, String oldDid, String did, String oldIid, String iid, String oldSsid, String ssid);

    void onRemoteConfigGet(boolean changed, JSONObject config);

    void onRemoteAbConfigGet(boolean newUser, JSONObject abConfig);

    void onAbVidsChange(String vids, String extra);
}
