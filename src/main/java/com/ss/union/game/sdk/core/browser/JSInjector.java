/*
 * Wires a JavaScript bridge into a WebView. Builder collects the WebView, a fragment and/or
 * activity, and handlers; build() turns the chosen host into a JSView. createJSInterface() then
 * attaches each handler to that view and registers a JSInterface on the WebView. build() must run
 * before createJSInterface(), and the builder's handler list is handed to the injector as the same
 * list object.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class JSInjector {
    private JSView jsView;
    private WebView webView;
    private List<JSHandler> jsHandlers;

    /**
     * @return 可能为null
     */
    public JSInterface createJSInterface() {
        // Returns null without attaching any handler when no WebView was supplied, so callers must
        // check the result.
        if (webView == null) {
            Logger.d("初始化JSInit失败，webView == null");
            return null;
        }
        // Handlers are attached in the order they were added, before the interface object exists.
        for (JSHandler handler : jsHandlers) {
            handler.onAttach(jsView);
        }

        JSInterface jsInterface = new JSInterface(jsView, jsHandlers);
        // Page scripts reach the returned object's @JavascriptInterface methods under this name;
        // on Android the object is visible to pages loaded after this call.
        webView.addJavascriptInterface(jsInterface, "game_js_obj");
        return jsInterface;
    }

    private JSInjector(WebView webView, JSView jsView, List<JSHandler> handlers) {
        this.webView = webView;
        this.jsView = jsView;
        this.jsHandlers = handlers;
    }

    public static class Builder {
        private BaseFragment fragment;
        private Activity activity;
        private WebView webView;

        /**
         * Starts empty; addHandler skips null, but duplicates are kept and each copy is attached
         * and called.
         */
        private List<JSHandler> handlers = new ArrayList<>();

        public Builder(@NonNull WebView webView) {
            this.webView = webView;

            init();
        }

        public Builder setFragment(BaseFragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder addDefaultHandler() {
            handlers.add(JSHandlerFactory.createHandler());
            return this;
        }

        public Builder addHandler(JSHandler handler) {
            if (handler != null) {
                handlers.add(handler);
            }
            return this;
        }

        public JSInjector build() {
            // At least one host is required; otherwise an unchecked RuntimeException is thrown.
            if (fragment == null && activity == null) {
                throw new RuntimeException("JSInit失败,必须要有view");
            }
            JSView jsViewFragment = null;
            if (fragment != null) {
                jsViewFragment = JSViewFactory.create(fragment);
            }
            JSView jsViewActivity = null;
            if (activity != null) {
                jsViewActivity = JSViewFactory.create(activity);
            }
            // When both hosts are set the activity wins, e.g. setFragment(f).setActivity(a) yields
            // a JSView built from a.
            return new JSInjector(webView, jsViewActivity != null ? jsViewActivity : jsViewFragment, handlers);
        }

        private void init() {

        }
    }
}
