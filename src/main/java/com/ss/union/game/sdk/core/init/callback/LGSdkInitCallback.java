/*
 * Initialization outcome: four ids on success, or an error code and message.
 */
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess(String did, String iid, String ssid, String userUniqueId);

    void onInitFailed(int code, String msg);
}
