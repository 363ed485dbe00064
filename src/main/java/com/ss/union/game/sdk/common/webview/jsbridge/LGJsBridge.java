/*
 * Connects an Android WebView to page JavaScript in both directions. registerJsHandler turns
 * JavaScript on and exposes a JsBridgeInterface under a configurable name. Page calls to its
 * postMessage are parsed into a JsBridgeModel, dropped if they have no type, and posted through
 * ThreadHelper to the listener. In the other direction, injectJsByModel serialises a model into a
 * window.postMessage call and runs it through a javascript: URL.
 */
package com.ss.union.game.sdk.common.webview.jsbridge;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.log.LogUtil;

@Keep
public class LGJsBridge {
    private static final String TAG = "LGJsBridge";
    private static final String DEFAULT_BRIDGE_INTERFACE_NAME = "WebViewJavascriptBridge";

    /**
     * A null or empty value falls back to the default interface name in getJsInterfaceName.
     */
    private String jsInterfaceName;

    public LGJsBridge() {
    }

    public LGJsBridge(String jsInterfaceName) {
        this.jsInterfaceName = jsInterfaceName;
    }

    private String getJsInterfaceName() {
        return TextUtils.isEmpty(jsInterfaceName) ? DEFAULT_BRIDGE_INTERFACE_NAME : jsInterfaceName;
    }

    public void injectJs(WebView webView, String jsStr) {
        if (webView == null) {
            print("webView is null...");
            return;
        }
        // A javascript: URL evaluates the string in the current page instead of navigating; jsStr
        // is inserted as is, without escaping.
        webView.loadUrl("javascript:" + jsStr);
    }

    public void injectJsByModel(WebView webView, JsBridgeModel model) {
        // The model must be non-null, since toJson is called on it directly.
        String templateJs = getTemplateJs(model);
        print("templateJs = " + templateJs);
        injectJs(webView, templateJs);
    }

    public void registerJsHandler(WebView webView, JsMessageListener listener) {
        if (webView == null) {
            print("webView is null...");
            return;
        }
        JsBridgeInterface jsBridgeInterface = new JsBridgeInterface(listener);
        // JavaScript must be enabled for the page to call the object added on the next line.
        openJsEnabled(webView);
        webView.addJavascriptInterface(jsBridgeInterface, getJsInterfaceName());
    }

    private String getTemplateJs(@NonNull JsBridgeModel model) {
        // The JSON text is embedded as an object literal, and JSON.stringify turns it back into a
        // string. With type "login" and nothing else set, the script becomes
        // window.postMessage(JSON.stringify({"type":"login","__isBridgeEvent__":true}),
        // location.origin); using location.origin as the target limits delivery to the page's own
        // origin.
        return "window.postMessage(JSON.stringify(" + model.toJson() + "), location.origin);";
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void openJsEnabled(WebView webView) {
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            try {
                settings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            print("settings is null");
        }
    }

    static class JsBridgeInterface {
        JsMessageListener listener;

        public JsBridgeInterface(JsMessageListener listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void postMessage(String messageJson) {
            print("postMessage json = " + messageJson);
            JsBridgeModel jsBridgeModel = new JsBridgeModel();
            jsBridgeModel.parseJson(messageJson);
            // Malformed JSON leaves type null and a missing key leaves it empty, so both cases
            // stop here.
            if (TextUtils.isEmpty(jsBridgeModel.type)) {
                print("jsBridgeModel.type is null...");
                return;
            }
            if (listener == null) {
                return;
            }
            ThreadHelper.post(new JsMessageRunnable(this, jsBridgeModel));
        }
    }

    private static void print(String message) {
        LogUtil.log(TAG, message);
    }
}
