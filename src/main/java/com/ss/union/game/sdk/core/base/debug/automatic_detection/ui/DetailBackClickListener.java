/*
 * Click listener for the detail page's back button. It holds the fragment and calls back on it at
 * every click.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.view.View;

class DetailBackClickListener implements View.OnClickListener {
    final LGAutomaticDetectionDetailFragment fragment;

    DetailBackClickListener(LGAutomaticDetectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.back();
    }
}
