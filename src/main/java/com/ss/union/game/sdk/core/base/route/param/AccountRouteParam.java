package com.ss.union.game.sdk.core.base.route.param;

import com.ss.union.game.sdk.common.dialog.BaseFragment;

/**
 * Given the fragment the routed module shows now; returns true when it handled the route.
 */
public abstract class AccountRouteParam {
    /**
     * Returning false tells the router the route was not handled here.
     */
    public abstract boolean onRoute(BaseFragment currentFragment);
}
