// Stand-in for the Mintegral SDK (com.mbridge): error logging.
package com.mbridge.msdk.foundation.tools;

import android.util.Log;

public class s {
    public static void a(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
