/*
 * Deny button of the promptable-deny permission panel. It logs click_forbid_one and ends the flow
 * through updateStatusBar, which reports the current grant state and closes the fragment.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.base.event.PageStater;

class ForbidOneClickListener implements View.OnClickListener {
    final PermissionFragment fragment;

    ForbidOneClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PageStater.V1.onEvent("device_authority", "click_forbid_one");
        this.fragment.updateStatusBar();
    }
}
