/*
 * Startup task that asks the server to update the stored app ID, sending the old secret ID, a
 * fresh UUID and the current time in milliseconds. It logs a request_appid event first. It
 * finishes right after setting up the request, so AppIdCallback handles the reply without holding
 * up the task.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.UUID;

import app.net.api.GetRequest;
import app.net.callback.HttpClient;

import com.ss.union.game.sdk.common.util.InitTask;

public class AppIdInit extends InitTask {
    private void requestAppId() {
        PageStater.V1.onEvent("request_appid", AppIdManager.secretAppId());
        // The same UUID goes to the callback so that an error report can be tied to this request.
        String uuid = UUID.randomUUID().toString();
        GetRequest getRequest = HttpClient.newGetRequest(CoreUrls.Init.URL_INIT_UPDATE_APP_ID)
                .setParam("old", AppIdManager.secretAppId())
                .setParam("uuid", uuid)
                .setParam("timestamp", System.currentTimeMillis() + "");
        getRequest.setJsonObjectListener(new AppIdCallback(this, uuid));
    }

    @Override
    public void run() {
        requestAppId();
        finish();
    }

    @Override
    public String toString() {
        return "AppIdInit";
    }
}
