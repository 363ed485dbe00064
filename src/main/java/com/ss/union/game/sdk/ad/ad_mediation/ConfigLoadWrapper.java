/*
 * Runs a deferred ad load once the mediation SDK reports its config loaded. MediationAdManager
 * registers one of these when the config is not ready, and configLoad forwards to the wrapped
 * callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;

import com.ss.union.game.sdk.common.util.log.LogUtil;

/**
 * 配置加载回调包装器，配置加载完成后执行回调并移除注册
 */
class ConfigLoadWrapper implements GMSettingConfigCallback {
    final MediationAdManager manager;
    final GMSettingConfigCallback callback;

    ConfigLoadWrapper(MediationAdManager manager, GMSettingConfigCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void configLoad() {
        LogUtil.log("Ad_Mediation 广告", "waiting for the end, configLoadSuccess...");
        this.callback.configLoad();
        // Unregisters only after the wrapped callback has returned, which ends this registration.
        GMMediationAdSdk.unregisterConfigCallback(ConfigLoadWrapper.this);
    }
}
