/*
 * Holds one setting, the JavaScript switch, and on attach writes it into a WebView's settings
 * together with DOM storage turned on.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * The settings the SDK's pages share, applied to a WebView.
 */
public class WebViewConfigurator {
    /**
     * False until setJavaScriptEnabled is called, so attach turns JavaScript off by default.
     */
    private boolean javaScriptEnabled;

    WebViewConfigurator() {
    }

    public static WebViewConfigurator create(Activity activity) {
        return new WebViewConfigurator();
    }

    public WebViewConfigurator setJavaScriptEnabled(boolean enabled) {
        javaScriptEnabled = enabled;
        return this;
    }

    public void attach(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(javaScriptEnabled);
        settings.setDomStorageEnabled(true);
    }
}
