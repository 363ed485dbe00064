/*
 * Carries one parsed message from the JavaScript bridge thread to whatever ThreadHelper posts to,
 * then hands it on.
 */
package com.ss.union.game.sdk.common.webview.jsbridge;

class JsMessageRunnable implements Runnable {
    final LGJsBridge.JsBridgeInterface jsBridgeInterface;
    final JsBridgeModel jsBridgeModel;

    JsMessageRunnable(LGJsBridge.JsBridgeInterface jsBridgeInterface, JsBridgeModel jsBridgeModel) {
        this.jsBridgeInterface = jsBridgeInterface;
        this.jsBridgeModel = jsBridgeModel;
    }

    @Override
    public void run() {
        // The listener is read when this runs, not when it was posted; postMessage checks it for
        // null before posting.
        this.jsBridgeInterface.listener.onJsMessage(jsBridgeModel);
    }
}
