// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): callbacks of one request, run on the main thread.
package com.bytedance.sdk.adnet.game.http.cb;

import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

public abstract class NetCallback<T, B extends NetBuilder> {
    public void onNetStart(B builder) {
    }

    public void onNetEnd(B builder) {
    }

    public void onNetError(B builder, NetResponse<T, B> response) {
    }

    public void onNetSuccess(B builder, NetResponse<T, B> response) {
    }

    public void onNetProgress(B builder, float current, float total, float speed) {
    }
}
