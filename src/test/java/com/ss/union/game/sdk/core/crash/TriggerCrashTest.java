package com.ss.union.game.sdk.core.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;

import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.base.config.LocalConfigManager;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * A debug build (values-mcc003) with the crash switch on in the local switch file: triggerCrash throws on
 * the main thread, and the crash reporter started by the SDK logs the crash with the game's app data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc003")
public class TriggerCrashTest {

    @Test
    public void triggeredCrashReachesTheCrashReport() throws Exception {
        // The switch file sits in the external storage root and is written before the start, so
        // the read at start finds it.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "ohayooSdkDebugSwitch"))) {
            out.write("{\"switch_trigger_crash\":true}".getBytes("UTF-8"));
        }
        // Granted before the start, so the SDK is allowed to read the switch file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ExampleGame.start();
        // triggerCrash is called only after the flag read from the file is set.
        assertTrue(ExampleGame.waitFor(() -> LocalConfigManager.canTriggerCrash));

        LGSDKDevKit.triggerCrash();
        RuntimeException crash = null;
        try {
            // The crash is thrown while idle runs the queued task. It is caught here so it can be
            // passed on to the handler.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException e) {
            crash = e;
        }
        assertEquals("LGSDK trigger crash", crash.getMessage());
        // As Android's runtime does with an exception that leaves the main looper.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MonitorCrash");
        // The last MonitorCrash entry is taken as the report of this crash.
        ShadowLog.LogItem report = logs.get(logs.size() - 1);
        assertEquals(Log.ERROR, report.type);
        // The report names the crashing thread and the game's app data.
        assertTrue(report.msg, report.msg.startsWith("javaCrash: thread " + Thread.currentThread().getName() + " [app 100001 "));
        assertTrue(report.msg, report.msg.contains(" channel example "));
        assertEquals(crash, report.throwable);
    }
}
