/*
 * Startup task that posts device capacity figures and the app ID to the config endpoint and hands
 * the reply to AppConfigCallback. That callback ends the task; run itself never calls finish().
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

import com.ss.union.game.sdk.common.util.CommonUtils;
import com.ss.union.game.sdk.common.util.InitTask;

import app.net.api.PostRequest;
import app.net.callback.HttpClient;

public class AppConfigInit extends InitTask {

    private void fetchAppConfig() {
        // Integer division truncates, so a reading of 2,400,000 becomes 2400; 1048576 is
        // 1024*1024, so 8589934592 becomes 8192.
        int cpuFreq = CommonUtils.getCpuFrequency() / 1000;
        long totalMemory = CommonUtils.getTotalMemory() / 1048576L;
        RealNameTracker.reportRewardRequest(CommonUtils.getPackageName());
        PostRequest postRequest = HttpClient.newPostRequest(CoreUrls.URL_CONFIG)
                .putParam("sup_record_screen", "1")
                .putLong("", totalMemory)
                .putInt("cpu_freq", cpuFreq)
                .putParam("appID", AppIdManager.lgAppID());
        postRequest.setJsonObjectListener(new AppConfigCallback(this));
    }

    @Override
    public void run() {
        fetchAppConfig();
    }

    @Override
    public String toString() {
        return "AppConfigInit";
    }
}
