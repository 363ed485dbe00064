/*
 * Setup run after the core step: reads local config, initializes DNS and TNC utilities, then
 * download support, and advances.
 */
package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.common.download.GameDownloadManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.LocalConfigManager;

import app.dns.VdnsUtils;
import app.net.tnc.TncUtils;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.Task;

public class CoreBaseAfterPermissionInitTask extends Task {
    @Override
    public String toString() {
        return "CoreBaseAfterPermissionInit";
    }

    @Override
    public void run() {
        // 尝试同步读取本地配置
        LocalConfigManager.readLocalConfig();

        // VdnsUtils and TncUtils both receive the app context and the same aid from
        // AppIdManager.sdkDemoAid.
        VdnsUtils.init(AppContext.getContext(), AppIdManager.sdkDemoAid());

        TncUtils.init(AppContext.getContext(), AppIdManager.sdkDemoAid());

        // 下载能力初始化
        GameDownloadManager.init(AppContext.getApplication());

        // 下一个初始化
        next();
    }
}
