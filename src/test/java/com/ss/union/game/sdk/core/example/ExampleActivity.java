/*
 * A minimal game activity: onCreate passes itself to LGSDKCore.init as both the activity and the
 * callback, and whichever callback the SDK calls stores a one-line summary in result for tests to
 * poll.
 */
package com.ss.union.game.sdk.core.example;

import android.app.Activity;
import android.os.Bundle;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

/**
 * What a game does: its first activity starts the SDK and reports the result.
 */
public class ExampleActivity extends Activity implements LGSdkInitCallback {
    /**
     * Null until the SDK reports; volatile so that a test polling from its own thread sees a write
     * made on any thread.
     */
    public volatile String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LGSDKCore.init(this, this);
    }

    @Override
    public void onInitSuccess(String did, String iid, String ssid, String userUniqueId) {
        report("onInitSuccess did=" + did + " iid=" + iid + " ssid=" + ssid + " uuid=" + userUniqueId);
    }

    @Override
    public void onInitFailed(int code, String msg) {
        report("onInitFailed " + code + " " + msg);
    }

    private void report(String text) {
        result = text;
        System.out.println("ExampleActivity: " + text);
    }
}
