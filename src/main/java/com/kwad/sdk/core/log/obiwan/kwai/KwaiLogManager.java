/*
 * Routes log entries to one shared writer that init() builds. log drops null entries and does
 * nothing until KwaiLog.logConfig is set, so init must run before the first entry that passes both
 * checks.
 */
package com.kwad.sdk.core.log.obiwan.kwai;

import android.support.annotation.VisibleForTesting;

import com.kwad.sdk.core.log.obiwan.KwaiLog;
import com.kwad.sdk.core.log.obiwan.LogEntry;
import com.kwad.sdk.core.log.obiwan.LogWriter;
import com.kwad.sdk.core.log.obiwan.LoggerFactory;

public class KwaiLogManager {

    @VisibleForTesting
    public static LogWriter logger;

    public static void init() {
        logger = LoggerFactory.create("app");
    }

    public static void log(LogEntry logEntry) {
        if (logEntry != null && KwaiLog.logConfig != null) {
            logger.write(logEntry);
        }
    }
}
