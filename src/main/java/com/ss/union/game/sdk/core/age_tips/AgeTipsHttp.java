/*
 * Builds the age-tips config POST with device memory, CPU frequency, a screen-recording support
 * flag and the app ID, and hands the response to ConfigRequestHandler.
 */
package com.ss.union.game.sdk.core.age_tips;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;

import app.net.callback.HttpClient;
import app.net.callback2.ResultCallback;
import app.net.api.PostRequest;
import com.ss.union.game.sdk.common.util.CommonUtils;

public class AgeTipsHttp {
    private static final String TAG = "LGAgeTipsHttp";

    public static void requestConfig(ResultCallback<String> callback) {
        try {
            // Integer division by 1000, e.g. 1,800,000 becomes 1800.
            int cpuFreq = CommonUtils.getCpuFreq() / 1000;
            // Integer division by 1,048,576, e.g. 4,294,967,296 becomes 4096.
            long memSize = CommonUtils.getMemorySize() / (1024 * 1024);
            PostRequest r = (PostRequest) HttpClient.newPostRequest(CoreUrls.URL_CONFIG)
                    .putParam("sup_record_screen", "1")
                    .putLong("ram_mem", memSize)
                    .putInt("cpu_freq", cpuFreq)
                    .putParam("appID", AppIdManager.lgAppID());
            r.setJsonObjectListener(new ConfigRequestHandler(callback));
        } catch (Exception e) {
            // Any exception while building reaches the caller as error -202 with the exception
            // message, which may be null.
            callback.onError(-202, e.getMessage());
        }
    }
}
