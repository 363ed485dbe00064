/*
 * Single-method callback that is handed an OAID string through onOaidReady.
 */
package com.ss.union.game.sdk.core.applog;

public interface OaidCallback {
    void onOaidReady(String oaid);
}
