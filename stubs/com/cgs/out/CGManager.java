// Stand-in for the cloud-game SDK (com.cgs.out): writes the ad start/close events and the activity it logs for to the log.
package com.cgs.out;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class CGManager {
    private static final String TAG = "CGManager";
    private static volatile CGManager instance;
    private final CGConfig config;

    private CGManager(CGConfig config) {
        this.config = config;
    }

    public static void init(Context context, CGConfig config) {
        instance = new CGManager(config);
        Log.i(TAG, "init " + context.getPackageName() + " " + config);
    }

    public static CGManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CGManager.init must come first");
        }
        return instance;
    }

    public void callbacksLogger(Activity activity) {
        Log.i(TAG, "logging for " + activity.getClass().getName() + " app=" + config.applicationId);
    }

    public void loggerAdStart(long codeId, long requestId) {
        Log.i(TAG, "ad start code=" + codeId + " request=" + requestId + " app=" + config.applicationId);
    }

    public void loggerAdClose(long codeId) {
        Log.i(TAG, "ad close code=" + codeId + " app=" + config.applicationId);
    }
}
