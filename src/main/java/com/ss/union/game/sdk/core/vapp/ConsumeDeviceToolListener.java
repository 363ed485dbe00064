/*
 * AppLog id listener that, once ids arrive, queries the device tool for toolId and passes the
 * result to a ConsumeToolCallback wrapping the caller's listener.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.applog.AppLogIdListener;
import com.ss.union.game.sdk.core.applog.AppLogManager;

/**
 * 设备 id 就绪后以设备身份消耗一次工具
 */
class ConsumeDeviceToolListener implements AppLogIdListener {
    private final String toolId;
    private final VAppManager.ConsumeListener listener;

    ConsumeDeviceToolListener(String toolId, VAppManager.ConsumeListener listener) {
        this.toolId = toolId;
        this.listener = listener;
    }

    @Override
    public void onIdsUpdated(String did, String iid) {
        // Unregisters before querying, so later id updates cannot start a second query.
        AppLogManager.getInstance().removeIdListener(this);
        VAppApi.queryDeviceTool(did, iid, toolId, new VAppManager.ConsumeToolCallback(listener, toolId));
    }
}
