/*
 * Adds the OAID, once AppLogManager delivers it, to the JSInterface's shared appInfoObject, so
 * later getAppInfo calls include an oaid key; a null oaid removes that key.
 */
package com.ss.union.game.sdk.core.browser;

import com.ss.union.game.sdk.core.applog.OaidCallback;

import org.json.JSONException;

class OaidListener implements OaidCallback{
    final JSInterface jsInterface;

    OaidListener(JSInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onOaidReady(String oaid) {
        try {
            jsInterface.appInfoObject.put("oaid", oaid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
