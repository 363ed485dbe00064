/*
 * Wraps the game-protection library behind a static, once-only initialisation flag. initSdk must
 * succeed before the other methods do anything. Until then, chat verification returns -1 and
 * device or user info is dropped without notice.
 */
package com.ss.union.game.sdk.core.gameprotect;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.gameprotect.ContentVerifier;
import com.bytedance.gameprotect.GameProtect;
import com.bytedance.gameprotect.UserConfig;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.log.LogUtil;

public class GameProtectManager {
    private static final String TAG = "Core_GameProtect";
    /**
     * Set only after both GameProtect.init and the ContentVerifier init return without throwing.
     * If either throws, the flag stays false, so initSdk can be called again.
     */
    private static boolean initialized = false;

    public static void initSdk(String appId, boolean sandbox, boolean accountless) {

        // Every Throwable is swallowed, including errors from the library, so the caller gets no
        // signal of whether initialisation worked.
        try {
            Context context = AppContext.getContext();
            if (context == null) {
                LogUtil.log(TAG, "initGpSDk context is null");
                return;
            }
            if (TextUtils.isEmpty(appId)) {
                LogUtil.log(TAG, "initGpSDk ap_appID is null");
                return;
            }
            // Checked after the argument guards, so a repeat call with a null context or an empty
            // appId still logs before it returns.
            if (initialized) {
                return;
            }
            UserConfig config = new UserConfig
                    .Builder(context, appId)
                    .setRegion(1) //游戏所在的区域
                    .setSandbox(sandbox)  //游戏是否为沙箱模式
                    .setAccountless(accountless)  //游戏是否无用户系统
                    .build();
            GameProtect.init(config);

            ContentVerifier.getInstance().init();
            initialized = true;
        } catch (Throwable ignored) {
        }
    }

    /**
     * 同步校验聊天内容，未初始化时返回-1
     */
    public static int verifyChatContent2(String content) {
        if (initialized) {
            return ContentVerifier.getInstance().verifyChatContent(content);
        }
        return -1;
    }

    public static void setDeviceInfo(String key, String value) {
        // Null or empty keys are ignored; the value is passed through as given.
        if (initialized && !TextUtils.isEmpty(key)) {
            GameProtect.setDeviceInfo(key, value);
        }
    }

    public static void setUserInfo(String userId) {
        if (initialized) {
            GameProtect.setUserInfo(0, userId);
        }

    }

}
