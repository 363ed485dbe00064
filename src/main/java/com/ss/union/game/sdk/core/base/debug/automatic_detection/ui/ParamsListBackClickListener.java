/*
 * Click listener for the back button of the SDK params list page. It holds the fragment and calls
 * back on it at every click.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.view.View;

class ParamsListBackClickListener implements View.OnClickListener {
    final LGAutomaticDetectionSdkParamsListFragment fragment;

    ParamsListBackClickListener(LGAutomaticDetectionSdkParamsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.back();
    }
}
