/*
 * Log hook registered by HttpClientImpl.init: isOpen reports false, its tag is "SSRetrofit", and
 * interceptorLog answers false for every message.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.LogCallback;

class SsLogCallback extends LogCallback {
    final HttpClientImpl client;

    SsLogCallback(HttpClientImpl client) {
        this.client = client;
    }

    @Override
    public boolean isOpen() {
        return false;
    }

    @Override
    public String logTag() {
        return "SSRetrofit";
    }

    @Override
    public boolean interceptorLog(String log) {
        return false;
    }
}
