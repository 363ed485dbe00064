// Stand-in for the Kuaishou SDK's log (com.kwad): error lines go to logcat; logConfig is set once logging is configured.
package com.kwad.sdk.core.log.obiwan;

import android.util.Log;

public class KwaiLog {
    public static Object logConfig;

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
