/*
 * Singleton that implements the public real-name interface and holds the two callbacks the app
 * registers. checkDeviceRealName and realNameAuth both require a successful SDK init first. They
 * then either send the device check through RealNameApi or decide whether to show the real-name
 * window, going through the account router when it can handle window type 108. Refusals from
 * realNameAuth go through onAuthError, so they reach the app only after
 * setGlobalRealNameAuthCallback has stored a callback; onAuthSuccess uses the same stored
 * callback.
 */
package com.ss.union.game.sdk.core.realName;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.router.account.AccountRouterManager;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.log.Logger;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.net.RealNameApi;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;

/**
 * 实名认证模块管理类，逻辑层的能力实现在 {@link com.ss.union.game.sdk.core.realName.net.RealNameApi}
 */
public class RealNameManagerImpl implements LGRealNameManager {
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile RealNameManagerImpl instance;
    private LGAntiAddictionGlobalCallback antiAddictionCallback;
    private LGRealNameCallback realNameCallback;

    private RealNameManagerImpl() {
    }

    public static RealNameManagerImpl getInstance() {
        if (instance == null) {
            synchronized (RealNameManagerImpl.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (instance == null) {
                    instance = new RealNameManagerImpl();
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing until setAntiAddictionGlobalCallback has stored a non-null callback.
     */
    public void triggerAntiAddiction() {
        if (antiAddictionCallback != null) {
            antiAddictionCallback.onTriggerAntiAddiction();
        }
    }

    /**
     * 获取当前设备的实名信息
     *
     * @param callback 设备实名后的回调，包括是否成年的信息
     */
    @Override
    public void checkDeviceRealName(@NonNull LGRealNameCallback callback) {
        Logger.i("start check Device RealName");
        // Before init no request is sent, and the caller's own callback, not the global one,
        // receives -204.
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (callback != null) {
                callback.onFail(-204, "SDK\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            }
            return;
        }

        // The adapter reports only to this caller's callback; the global real-name callback is not
        // called on this path.
        RealNameApi.checkDevice(new CheckDeviceCallbackAdapter(this, callback));
    }

    @Override
    public void realNameAuth(Activity activity) {
        Logger.i("start RealName from outer");
        if (!LGSDKCore.isSdkInitSuccess()) {
            onAuthError(-204, "SDK\u8fd8\u672a\u521d\u59cb\u5316\u5b8c\u6210");
            return;
        }

        // In login-free mode the stored device flag from RealNameStorage decides; otherwise the
        // logged-in account's identify state decides.
        boolean isLoginFree = ConfigManager.LoginConfig.isNoUserLogin();
        if (isLoginFree) { // 免登
            if (RealNameStorage.DeviceRealNameFlags.getHasDone()) {
                onAuthError(-5001, "\u5f53\u524d\u7528\u6237\u5df2\u7ecf\u5b9e\u540d\uff0c\u4e0d\u9700\u8981\u518d\u5c55\u793a\u5b9e\u540d\u5236\u5f39\u7a97");
                return;
            }

            // The window is given a null callback, so this method itself reports nothing further
            // on this path.
            RealNameManager.showRealNameWindow(108, null);
        } else {
            if (!AccountInfo.isLogin()) { // 未登录状态下不支持实名认证
                onAuthError(-4001, "\u8bf7\u5148\u767b\u5f55");
                return;
            }

            if (AccountInfo.isIdentifyValidated()) { // 已经实名了
                onAuthError(-5001, "\u5f53\u524d\u7528\u6237\u5df2\u7ecf\u5b9e\u540d\uff0c\u4e0d\u9700\u8981\u518d\u5c55\u793a\u5b9e\u540d\u5236\u5f39\u7a97");
                return;
            }

            // When the router accepts 108, RealNameFragmentHandler opens the fragment inside the
            // current account flow; otherwise a standalone dialog is shown.
            if (AccountRouterManager.getAccountRouter().canHandle(108)) {
                AccountRouterManager.getAccountRouter().dispatch(108, new RealNameFragmentHandler(this));
            } else {
                RealNameManager.showRealNameWindow(108, null);
            }
        }
    }

    @Override
    public void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback globalCallback) {
        this.antiAddictionCallback = globalCallback;
    }

    @Override
    public void setGlobalRealNameAuthCallback(LGRealNameCallback globalCallback) {
        this.realNameCallback = globalCallback;
    }

    /**
     * 实名结果
     */
    public void onAuthError(int errCode, String errMsg) {
        Logger.i("RealName result error: code=" + errCode + " msg=" + errMsg);
        // Without a global callback the result is only logged and then dropped.
        if (realNameCallback == null) {
            return;
        }

        realNameCallback.onFail(errCode, errMsg);
    }

    public void onAuthSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo info) {
        Logger.i("RealName result success: isRealNameValid=" + isRealNameValid + " isAdult=" + isAdult);
        if (realNameCallback == null) {
            return;
        }

        realNameCallback.onSuccess(isRealNameValid, isAdult, info);
    }
}
