/*
 * Checks that unbinding one download id stops its listener from hearing about a download that
 * another bound id drives. setUp starts and resets SdkServer, initialises HttpClient and
 * GameDownloadManager with the application, then builds an activity. The test serves a
 * 100000-character body, binds two Recorder listeners with ids 13 and 14 to the same URL, unbinds
 * 13 and downloads 14. Download progress arrives asynchronously, so await polls the recorded
 * callbacks while idling the main looper.
 */
package com.ss.union.game.sdk.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ss.union.game.sdk.server.SdkServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.callback.HttpClient;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadManagerTest {

    /**
     * Records each status callback by name in call order, and keeps the info passed to
     * onDownloadFinished so the test can check that one arrived.
     */
    static class Recorder implements GameDownloadStatusChangeListener {
        final List<String> calls = new ArrayList<>();
        GameDownloadShortInfo finished;

        @Override
        public void onIdle() {
            calls.add("idle");
        }

        @Override
        public void onDownloadStart() {
            calls.add("start");
        }

        @Override
        public void onDownloadActive(GameDownloadShortInfo info, int percent) {
            calls.add("active");
        }

        @Override
        public void onDownloadPaused(GameDownloadShortInfo info, int percent) {
            calls.add("paused");
        }

        @Override
        public void onDownloadFailed(GameDownloadShortInfo info) {
            calls.add("failed");
        }

        @Override
        public void onInstalled(GameDownloadShortInfo info) {
            calls.add("installed");
        }

        @Override
        public void onDownloadFinished(GameDownloadShortInfo info) {
            calls.add("finished");
            finished = info;
        }
    }

    private Application app;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkServer.start();
        SdkServer.reset();
        HttpClient.init(app, "host");
        GameDownloadManager.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Polls for up to 10000 ms. Each pass idles the main looper so callbacks posted there run,
     * then sleeps 10 ms so the download can progress. If the deadline passes first, the final
     * assertion's message lists the calls that were seen.
     */
    private static void await(Recorder recorder, String call) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!recorder.calls.contains(call) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(call + " not reached: " + recorder.calls, recorder.calls.contains(call));
    }

    @Test
    public void unbindStopsNotifications() throws Exception {
        // The body is 100000 'a' characters, made by replacing each character of a zero-filled
        // char array.
        SdkServer.reply("/dl/other.apk", 200, new String(new char[100000]).replace('\0', 'a'));
        String url = SdkServer.url("/dl/other.apk");
        Recorder unbound = new Recorder();
        Recorder bound = new Recorder();
        GameDownloadManager.bind(activity, 13L, url, "", "Game", "2.0", unbound);
        GameDownloadManager.bind(activity, 14L, url, "", "Game", "2.0", bound);
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager.getInstance().unBind(13L);
        // Whatever the unbound recorder heard while it was bound is dropped, so only calls made
        // after unBind count against the final assertion.
        unbound.calls.clear();

        GameDownloadManager.download(activity, 14L, 0L, 0L, -1L, "", "");
        await(bound, "finished");
        assertNotNull(bound.finished);
        assertEquals(new ArrayList<String>(), unbound.calls);
    }
}
