/*
 * Sends any click on the view it is set on to back() of the detail fragment it was given.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final LGAgeTipsDetailFragment fragment;

    CloseClickListener(LGAgeTipsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
