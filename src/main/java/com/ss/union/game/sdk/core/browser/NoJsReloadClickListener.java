/*
 * Retry action for BrowserNoJsFragment: sets pageLoading and clears loadFailed before calling
 * reload, so page callbacks from the reload see the new state, then shows the loading dialog.
 */
package com.ss.union.game.sdk.core.browser;

import android.view.View;

class NoJsReloadClickListener implements View.OnClickListener {
    final BrowserNoJsFragment fragment;

    NoJsReloadClickListener(BrowserNoJsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.pageLoading = true;
        fragment.loadFailed = false;
        fragment.webView.reload();
        fragment.showLoadingDialog();
    }
}
