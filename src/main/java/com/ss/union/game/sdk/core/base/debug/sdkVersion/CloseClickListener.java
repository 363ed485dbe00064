/*
 * Click listener that calls close on the held SDK version fragment at every click.
 */
package com.ss.union.game.sdk.core.base.debug.sdkVersion;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SdkVersionFragment fragment;

    CloseClickListener(SdkVersionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
    }
}
