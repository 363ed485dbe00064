/*
 * Go-to-settings button of the forever-deny panel. It logs click_to_setup and opens the settings
 * page with request code 10010, which equals REQUEST_CODE_SETTING, so onActivityResult calls
 * releasePresenter on return.
 */
package com.ss.union.game.sdk.core.init.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.base.event.PageStater;

import com.ss.union.game.sdk.common.util.SettingHelper.SettingNavigator;

class SettingClickListener implements View.OnClickListener {
    final PermissionFragment fragment;

    SettingClickListener(PermissionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PageStater.V1.onEvent("device_authority", "click_to_setup");
        SettingNavigator.openForResult(this.fragment, 10010);
    }
}
