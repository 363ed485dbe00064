/*
 * Shared setup and probes for the upgrade dialog tests. start serves a config whose upgrade_config
 * points at a local path, launches the example game and checks which buttons the dialog shows.
 * view looks up widgets in the latest showing dialog, and downloadedAndInstalling waits for a
 * finished download plus an install intent. Subclasses call start first, because the other helpers
 * read the dialog it opens.
 */
package com.ss.union.game.sdk.core.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.server.SdkServer;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The SDK started as a game starts it, with an APK upgrade configured on the server stand-in; one start
 * per test class (the SDK starts once per process).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppUpgradeTestBase {
    /**
     * The Robolectric application, used to grant permissions and to read the activities the SDK
     * starts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    void start(String path, boolean forced) throws Exception {
        // The server and its config answer are set up before launch, so the SDK's config request
        // already sees the upgrade.
        SdkServer.start();
        SdkServer.answer(CoreUrls.URL_CONFIG, new JSONObject().put("upgrade_config", new JSONObject()
                .put("info", "2.0 is out").put("version", "2.0").put("upgrade_type", "ApkUrl")
                .put("url", SdkServer.url(path)).put("is_forced", forced)).toString());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ExampleGame.launch(true);
        // view returns null until a dialog is showing, so this waits for the upgrade prompt to
        // appear.
        assertTrue(ExampleGame.waitFor(() -> view("id_lg_app_upgrade_content") != null));
        assertEquals("2.0 is out", ((TextView) view("id_lg_app_upgrade_content")).getText().toString());
        // With forced true, the force button shows and cancel is hidden. With false, cancel shows
        // and the force button is hidden.
        assertEquals(forced, view("id_lg_app_upgrade_update_force").isShown());
        assertEquals(!forced, view("id_lg_app_upgrade_cancel").isShown());
    }

    static View view(String name) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives null both when no dialog was ever shown and when the latest one has closed.
        // Polling callers rely on this to tell whether the prompt is up.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(ResUtils.getViewId(name));
    }

    static String apk() {
        // A zero-filled char array of 300000 with every '\0' replaced gives a body of 300000 'a'
        // characters.
        return new String(new char[300000]).replace('\0', 'a');
    }

    boolean downloadedAndInstalling() throws Exception {
        // Inside the poll, peekNextStartedActivity only looks and does not consume.
        // getNextStartedActivity runs once, after the wait succeeds, to check that the started
        // intent is an ACTION_VIEW, as an install prompt is.
        return ExampleGame.waitFor(() -> ((ProgressBar) view("id_lg_app_upgrade_progress_bar")).getProgress() == 100
                && view("id_lg_app_upgrade_progress_container").isShown()
                && shadowOf(app).peekNextStartedActivity() != null)
                && Intent.ACTION_VIEW.equals(shadowOf(app).getNextStartedActivity().getAction());
    }
}
