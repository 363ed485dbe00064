/*
 * Receives parsed bridge messages and is annotated for the main thread.
 */
package com.ss.union.game.sdk.common.webview.jsbridge;

import android.support.annotation.MainThread;

public interface JsMessageListener {
    @MainThread
    void onJsMessage(JsBridgeModel jsBridgeModel);
}
