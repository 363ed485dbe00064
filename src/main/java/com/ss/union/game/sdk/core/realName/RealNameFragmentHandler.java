/*
 * Router callback that, when the account router dispatches window type 108, pushes a new real-name
 * fragment onto the current fragment instead of opening a separate dialog.
 */
package com.ss.union.game.sdk.core.realName;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.router.callback.RouterCallback;

class RealNameFragmentHandler extends RouterCallback {
    final RealNameManagerImpl manager;

    RealNameFragmentHandler(RealNameManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public boolean onRoute(BaseFragment currentFragment) {
        currentFragment.navigation(RealNameManager.createRealNameFragment(108, true, null));
        // Returning true tells the router the route was handled.
        return true;
    }
}
