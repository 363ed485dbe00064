// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): where request log lines go.
package com.bytedance.sdk.adnet.game.http.cb;

public abstract class LogCallback {
    public abstract boolean isOpen();

    public abstract String logTag();

    /**
     * Returns true when it has taken the line itself.
     */
    public abstract boolean interceptorLog(String log);
}
