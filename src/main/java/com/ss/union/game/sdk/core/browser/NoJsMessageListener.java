/*
 * Routes messages from the LGJsBridge to BrowserNoJsFragment by type: CLOSE_WEBVIEW leaves the
 * page through back(), and GET_COMMON_PARAMS asks the fragment to inject its parameters through
 * the same bridge, passing the request model along. Other types are ignored.
 */
package com.ss.union.game.sdk.core.browser;

import com.ss.union.game.sdk.common.webview.jsbridge.JsBridgeModel;
import com.ss.union.game.sdk.common.webview.jsbridge.JsMessageListener;
import com.ss.union.game.sdk.common.webview.jsbridge.LGJsBridge;

class NoJsMessageListener implements JsMessageListener {
    final BrowserNoJsFragment fragment;
    final LGJsBridge bridge;

    NoJsMessageListener(BrowserNoJsFragment fragment, LGJsBridge bridge) {
        this.fragment = fragment;
        this.bridge = bridge;
    }

    @Override
    public void onJsMessage(JsBridgeModel model) {
        // The constant is the receiver of equals, so a null type matches neither branch instead of
        // throwing.
        if ("CLOSE_WEBVIEW".equals(model.type)) {
            fragment.back();
        } else if ("GET_COMMON_PARAMS".equals(model.type)) {
            fragment.injectJs(bridge, model);
        }
    }
}
