/*
 * Reload tap calls loadData directly, which shows loading, clears the failure flag, restarts the
 * stay timer and reloads the URL.
 */
package com.ss.union.game.sdk.core.announcement.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final AnnouncementFragment fragment;

    ReloadClickListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadData();
    }
}
