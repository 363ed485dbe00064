/*
 * Startup task that initializes game protection with the app ID, the debug flag and the
 * no-user-login flag. It then logs an ohayoo_sdk_blackword event carrying the app name and passes
 * the current AppLog did and iid to the protection manager. All steps run synchronously before
 * finish().
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.gameprotect.GameProtectManager;

import java.util.HashMap;
import java.util.Map;

import com.ss.union.game.sdk.common.util.InitTask;

public class GameProtectInit extends InitTask {
    @Override
    public void run() {
        //初始化游戏防护
        GameProtectManager.initSdk(AppIdManager.apAppID(), ConfigManager.AppConfig.isDebug(), ConfigManager.LoginConfig.isNoUserLogin());
        Map<String, String> extraData = new HashMap<>();
        extraData.put("blackword_request", ConfigManager.AppConfig.appName());
        PageStater.onEvent("ohayoo_sdk_blackword", extraData);
        GameProtectManager.setDeviceInfo(AppLogManager.getInstance().getDid(), AppLogManager.getInstance().getIid());
        finish();
    }

    @Override
    public String toString() {
        return "GameProtectInit";
    }
}
