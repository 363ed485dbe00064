/*
 * A lazily created singleton that is at once the router and its registry. dispatch and canHandle
 * forward to whichever router was last registered. With none registered, they log a hint and
 * dispatch does nothing, while canHandle returns false.
 */
package com.ss.union.game.sdk.core.router.account.impl;

import com.ss.union.game.sdk.core.base.route.param.AccountRouteParam;
import com.ss.union.game.sdk.core.router.account.AccountRouterManager;
import com.ss.union.game.sdk.core.router.account.api.AccountRouter;
import com.ss.union.game.sdk.core.router.base.registry.RegistryBase;

public class AccountRouterImpl extends RegistryBase<AccountRouter> implements AccountRouter {
    public static AccountRouterImpl getInstance() {
        return AccountRouterImpl.SingletonHolder.INSTANCE;
    }

    private AccountRouterImpl() {

    }

    @Override
    public void dispatch(int e, AccountRouteParam msg) {
        // The field is read once, so the null check and the call use the same reference.
        AccountRouter router = this.router;
        if (router != null) {
            router.dispatch(e, msg);
        } else {
            AccountRouterManager.log("router == null ,please register router");
        }
    }

    @Override
    public boolean canHandle(int e) {
        AccountRouter router = this.router;
        if (router != null) {
            return router.canHandle(e);
        } else {
            AccountRouterManager.log("router == null ,please register router");
            return false;
        }
    }

    /**
     * The holder class is loaded, and the instance built, on the first getInstance call.
     */
    private static class SingletonHolder {
        static AccountRouterImpl INSTANCE = new AccountRouterImpl();
    }
}
