/*
 * Click listener that moves the detail fragment to the SDK params list page.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.view.View;

/**
 * Opens the SDK params list inside the report dialog.
 */
class SdkParamsBtnClickListener implements View.OnClickListener {
    final LGAutomaticDetectionDetailFragment fragment;

    SdkParamsBtnClickListener(LGAutomaticDetectionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Creates a new list fragment on every click, so each visit starts from a fresh page.
        fragment.navigation(LGAutomaticDetectionSdkParamsListFragment.newInstance());
    }
}
