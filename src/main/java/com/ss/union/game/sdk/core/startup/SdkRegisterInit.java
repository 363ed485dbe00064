/*
 * Startup task that initializes crash reporting with the app IDs, a version number, the channel
 * and a map of extra parameters, then finishes synchronously. The map starts as a copy of the SDK
 * common parameters. In the virtual environment it also gains environment and real-channel
 * entries.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.core.base.utils.LGSDKParam;
import com.ss.union.game.sdk.core.crash.CrashReporter;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.InitTask;

import java.util.HashMap;
import java.util.Map;

public class SdkRegisterInit extends InitTask {
    @Override
    public void run() {
        String channel = ConfigManager.AppConfig.appChannel();
        Map<String, String> londonParams = new HashMap<>();
        // Copy failures are swallowed; entries copied before an exception stay in the map, and a
        // null or empty source leaves the map empty.
        try {
            Map<String, String> commonParams = LGSDKParam.commonParam();
            if (commonParams != null && commonParams.size() > 0) {
                for (Map.Entry<String, String> entry : commonParams.entrySet()) {
                    if (entry != null) {
                        londonParams.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        // 在蛋卷虚拟环境中，真实渠道改为通过扩展参数上报
        if (DanJuanUtils.isRunningDanJuanVirtual()) {
            londonParams.put("GameEnv", "vapp");
            londonParams.put("GameRealChannel", channel);
            // For example, channel "abc" becomes GameRealChannel=abc in the map, and the channel
            // argument itself is blanked.
            channel = "";
        }

        CrashReporter.init(AppContext.getContext(), AppIdManager.apAppID(), AppIdManager.sdkAid(),
                2442, "", channel, londonParams);
        finish();
    }

    @Override
    public String toString() {
        return "";
    }
}
