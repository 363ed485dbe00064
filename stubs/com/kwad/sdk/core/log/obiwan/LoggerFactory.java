// Stand-in for the Kuaishou SDK's log (com.kwad): makes a writer that sends records to logcat under its name.
package com.kwad.sdk.core.log.obiwan;

import android.util.Log;

public class LoggerFactory {
    public static LogWriter create(final String name) {
        return new LogWriter() {
            @Override
            public void write(LogEntry entry) {
                Log.i(name, String.valueOf(entry));
            }
        };
    }
}
