/*
 * Static access point for account routing. Both getters return the same AccountRouterImpl
 * singleton: one typed as the router that dispatches, the other as the registry. A router
 * registered through the holder is what getAccountRouter then forwards to.
 */
package com.ss.union.game.sdk.core.router.account;

import com.ss.union.game.sdk.core.router.account.impl.AccountRouterImpl;
import com.ss.union.game.sdk.core.router.account.api.AccountRouter;
import com.ss.union.game.sdk.core.router.base.registry.Registry;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class AccountRouterManager {
    private static final String TAG = "DevKit-AccountRouterManager";

    public static AccountRouter getAccountRouter() {
        return AccountRouterImpl.getInstance();
    }

    public static Registry<AccountRouter> getAccountRouterHolder() {
        return AccountRouterImpl.getInstance();
    }

    public static void log(String msg) {
        LogUtil.log(TAG, msg);
    }
}
