/*
 * Contract for routing account events by integer code, with canHandle to check support.
 */
package com.ss.union.game.sdk.core.router.account.api;

import com.ss.union.game.sdk.core.base.route.param.AccountRouteParam;

public interface AccountRouter {
    void dispatch(int e, AccountRouteParam msg);

    boolean canHandle(int e);
}
