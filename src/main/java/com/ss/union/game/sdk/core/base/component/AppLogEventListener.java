/*
 * Implements OaidCallback by forwarding each OAID it is handed to updateOaid on the single
 * EventJSONHeaders instance.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.applog.OaidCallback;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;

/**
 * Puts AppLog's OAID into the event headers.
 */
final class AppLogEventListener implements OaidCallback {
    @Override
    public void onOaidReady(String oaid) {
        EventJSONHeaders.getInstance().updateOaid(oaid);
    }
}
