// Stand-in for the Kuaishou SDK's log (com.kwad): event reporting, to logcat.
package com.kwad.sdk.core.log.obiwan.report;

import android.util.Log;

import java.util.Map;

public class EventReporter {
    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String eventId, Map<String, String> event) {
        report(eventId, String.valueOf(event));
    }

    public void report(String eventId, String value) {
        Log.i("EventReporter", eventId + ": " + value);
    }
}
