/*
 * Dialog listener for the debug launcher. It finishes EnvTipInit as soon as the dialog is shown,
 * not when it closes, then defers to the default handling.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.ui.callback.DialogCallback;

class EnvTipCallback extends DialogCallback {
    final EnvTipInit owner;

    EnvTipCallback(EnvTipInit owner) {
        this.owner = owner;
    }

    @Override
    public boolean onFragmentShown(BaseFragment baseFragment) {
        owner.finish();
        return super.onFragmentShown(baseFragment);
    }
}
