package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.webkit.WebView;

/**
 * Other names for {@link WebViewConfigurator}: setEnabled turns JavaScript on or off.
 */
public class WebViewHelper extends WebViewConfigurator {

    public static WebViewHelper with(Activity activity) {
        // The activity is not used. Each call returns a new helper.
        return new WebViewHelper();
    }

    public WebViewHelper setEnabled(boolean enabled) {
        setJavaScriptEnabled(enabled);
        return this;
    }

    public void apply(WebView webView) {
        attach(webView);
    }
}
