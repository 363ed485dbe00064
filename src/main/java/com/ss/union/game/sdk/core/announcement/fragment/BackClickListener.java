/*
 * Close-button handler that calls the fragment's back(), so the close callback, click stat and
 * stay-time logging run.
 */
package com.ss.union.game.sdk.core.announcement.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final AnnouncementFragment fragment;

    BackClickListener(AnnouncementFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
