package com.ss.union.game.sdk.core.base.route.param;

import com.ss.union.game.sdk.core.base.router.callback.RouterCallback;

public class AccountRouteParam {
    public final RouterCallback callback;

    public AccountRouteParam(RouterCallback callback) {
        this.callback = callback;
    }
}
