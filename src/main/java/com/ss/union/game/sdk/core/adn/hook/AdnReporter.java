/*
 * Filters ad unit results before passing them to a delegate callback, so each network, ad type and
 * unit id combination keeps being forwarded until one report of it succeeds. onResult skips keys
 * already marked; otherwise it wraps the status callback in ReportingStatusCallback, whose
 * onSuccess calls markReported to record the key.
 */
package com.ss.union.game.sdk.core.adn.hook;

import com.ss.union.game.sdk.core.adn.AdnStatusCallback;
import com.ss.union.game.sdk.core.adn.loader.DataCallback;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class AdnReporter implements DataCallback<RitIdCheckResult> {

    private final Map<String, Boolean> reportedKeys = new HashMap<>();
    private DataCallback<RitIdCheckResult> delegate;

    public AdnReporter(DataCallback<RitIdCheckResult> delegate) {
        this.delegate = delegate;
    }

    /**
     * Called from ReportingStatusCallback.onSuccess after the delegate reports success, so a
     * failed report leaves the key unmarked and a later identical result is forwarded again.
     */
    final void markReported(RitIdCheckResult result) {
        reportedKeys.put(buildKey(result), true);
    }

    /**
     * Example: GDT, Banner and unit "123" give "GDT_Banner_123"; adNetInfo must be non-null or
     * this throws.
     */
    private String buildKey(RitIdCheckResult result) {
        return result.adNetInfo.adnType + "_" + result.adType + "_" + result.ritId;
    }

    @Override
    public void onResult(RitIdCheckResult ritIdCheckResult, AdnStatusCallback adnStatusCallback) {
        // When a result is skipped, the given status callback is not invoked at all.
        if (isReported(ritIdCheckResult)) {
            logError("There is no need to report");
            return;
        }

        ReportingStatusCallback adnStatusCallbackWrapper = new ReportingStatusCallback(this, ritIdCheckResult, adnStatusCallback);
        this.delegate.onResult(ritIdCheckResult, adnStatusCallbackWrapper);
    }

    private boolean isReported(RitIdCheckResult ritIdCheckResult) {
        String key = buildKey(ritIdCheckResult);
        return reportedKeys.containsKey(key) && reportedKeys.get(key);
    }

    private static void logError(String x) {
        Logger.log(x);
    }

}
