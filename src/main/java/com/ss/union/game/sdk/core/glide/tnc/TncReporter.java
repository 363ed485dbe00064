/*
 * Resolves and reports URLs through TncUtils under a single key that the constructor sets.
 * transform returns the filtered URL when it differs from the input, and otherwise returns the
 * input. The two report methods wrap the URL in a request object before handing it to TncUtils.
 * Every call swallows any Throwable, so a failure in TncUtils never reaches the caller.
 */
package com.ss.union.game.sdk.core.glide.tnc;

import com.bytedance.sdk.adtnc.sdk.a.b_2;

import app.net.tnc.TncUtils;

class TncReporter {
    private String key;


    public TncReporter(String url) {
        // The url argument is not stored; every instance uses the same fixed key.
        this.key = "YOUR_TNC_APP_ID";
    }


    public String transform(String originUrl) {
        String transformUrl = originUrl;
        try {
            // On any Throwable from filterUrl, the method returns originUrl unchanged.
            String hostName = TncUtils.filterUrl(key, originUrl);
            if (!originUrl.equals(hostName)) {
                transformUrl = hostName;
            }
        } catch (Throwable ignored) {
        }
        return transformUrl;
    }

    public void reportEvent(String url) {
        try {
            com.bytedance.sdk.adtnc.sdk.a.a_2 request = new com.bytedance.sdk.adtnc.sdk.a.a_2(url);
            // The response is built with a fixed 200 and null, so each call reports the same
            // outcome whatever the URL.
            b_2 response = new b_2(200, null);
            TncUtils.onResponse(key, request, response);
        } catch (Throwable ignored) {
        }
    }

    public void reportError(String url, Throwable throwable) {
        try {
            com.bytedance.sdk.adtnc.sdk.a.a_2 request = new com.bytedance.sdk.adtnc.sdk.a.a_2(url);
            TncUtils.onError(key, request, throwable);
        } catch (Throwable ignored) {
        }
    }
}
