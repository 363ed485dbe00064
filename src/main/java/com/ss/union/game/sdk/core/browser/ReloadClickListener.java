/*
 * Retry action for BrowserFragment: marks the page as loading and not failed before calling
 * reload, then shows the loading dialog.
 */
package com.ss.union.game.sdk.core.browser;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    ReloadClickListener(BrowserFragment fragment) {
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
