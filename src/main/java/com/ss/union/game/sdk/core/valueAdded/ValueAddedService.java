/*
 * Checks chat text for sensitive words through the game-protect manager and reports each check as
 * an analytics event. A lazily created singleton exposes the check. It returns -1 without checking
 * while the SDK is not initialized.
 */
package com.ss.union.game.sdk.core.valueAdded;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.gameprotect.GameProtectManager;
import com.ss.union.game.sdk.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 增值服务层
 */
public class ValueAddedService implements IValueAddedService {

    /**
     * The JVM creates the single instance the first time getInstance touches this holder, without
     * explicit locking.
     */
    private static class InstanceHolder{
        private static final ValueAddedService instance = new ValueAddedService();
    }

    private ValueAddedService(){}

    public static ValueAddedService getInstance(){
        return InstanceHolder.instance;
    }

    //敏感词汇确认
    @Override
    public int verifySensitiveWords(String keyword) {
        if (!LGSDKCore.isSdkInitSuccess()) {
            Logger.log("SDK has not yet been initialized");
            return -1;
        }

        int result = GameProtectManager.verifyChatContent2(keyword);
        Map<String, String> blackWordEvent = new HashMap<>();
        // Only a result of 1 is recorded as a pass, so every other value is reported as a fail.
        blackWordEvent.put("blackword_result", (1 == result ? "blackword_pass" : "blackword_fail"));
        PageStater.onEvent("ohayoo_sdk_blackword", blackWordEvent);
        Logger.log("verifySensitiveWords: " + keyword + " result = " + result);
        return result;
    }

}
