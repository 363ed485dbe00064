/*
 * Handles the Allow button on the permission deny panel. It logs a click_allow event, then asks
 * PermissionFragment to hide the panel and prompt for the permissions again.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.base.event.PageStater;

class AllowClickListener implements View.OnClickListener {
    final PermissionFragment fragment;

    AllowClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PageStater.V1.onEvent("device_authority", "click_allow");
        this.fragment.tryLazyLoad();
    }
}
