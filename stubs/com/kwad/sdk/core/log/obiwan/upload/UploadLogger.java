// Stand-in for the Kuaishou SDK's log (com.kwad): upload logging, to logcat.
package com.kwad.sdk.core.log.obiwan.upload;

import android.util.Log;

public class UploadLogger {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
