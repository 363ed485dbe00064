/*
 * Wraps an AdnStatusCallback for AdnReporter: success marks the result's key as reported in that
 * reporter and then forwards the call, while errors are forwarded without marking, so the same
 * result can be sent again.
 */
package com.ss.union.game.sdk.core.adn.hook;

import com.ss.union.game.sdk.core.adn.AdnStatusCallback;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;

/**
 * 作为AdnStatusCallback的代理类，用于记录回调状态（保存key）并转发
 */
class ReportingStatusCallback implements AdnStatusCallback {
    final AdnReporter adNetType;
    final RitIdCheckResult ritInfo;
    final AdnStatusCallback callback;

    ReportingStatusCallback(AdnReporter adNetType, RitIdCheckResult ritInfo, AdnStatusCallback callback) {
        this.adNetType = adNetType;
        this.ritInfo = ritInfo;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        // The key is marked before forwarding, so it stays recorded even if the wrapped callback
        // throws.
        adNetType.markReported(this.ritInfo);
        callback.onSuccess();
    }

    @Override
    public void onError(int code, int function) {
        callback.onError(code, function);
    }


}
