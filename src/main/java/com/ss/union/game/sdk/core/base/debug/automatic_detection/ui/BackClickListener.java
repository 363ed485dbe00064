/*
 * Forwards a click on the SDK parameter detail page's back control to the back() method of the
 * fragment it was built with.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LGAutomaticDetectionSdkParamsDetailFragment fragment;

    BackClickListener(LGAutomaticDetectionSdkParamsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.back();
    }
}
