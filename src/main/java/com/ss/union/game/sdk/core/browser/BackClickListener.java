/*
 * Handles the browser back button: steps back through the fragment's WebView history while there
 * is any, otherwise leaves the page through the fragment's back().
 */
package com.ss.union.game.sdk.core.browser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    BackClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        try {
            // A null webView also falls through to back(), and any Throwable from either branch is
            // caught and dropped.
            if (fragment.webView != null && fragment.webView.canGoBack()) {
                fragment.webView.goBack();
            } else {
                fragment.back();
            }
        } catch (Throwable e) {

        }
    }
}
