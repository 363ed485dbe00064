/*
 * Crash reporting operations: adding APM tags, a statistics switch, and exception reports.
 */
package com.ss.union.game.sdk.core.base.router.service.in;

public interface ICrashRouter {
    void addApmTags(String key, String value);

    boolean enableCrashStatistics();

    void reportException(String message, Throwable throwable);
}
