/*
 * Checks that ActivityResultLauncher.start launches the given intent for a result from the
 * activity and sends a RESULT_OK reply only to the callback's onSuccess. The launch is posted to
 * the main looper, so the looper is idled before the started intent is read, and idled again after
 * the result is fed back before the lists are checked. The last assertion expects the launcher's
 * helper fragment, looked up by FRAGMENT_TAG, to be gone once the result has been delivered.
 */
package com.ss.union.game.sdk.common.activityresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ss.union.game.sdk.common.activityresult.callback.ResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityResultLauncherTest {

    @Test
    public void startsActivityAndDeliversItsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<ActivityResultData> successes = new ArrayList<>();
        final List<ActivityResultData> failures = new ArrayList<>();
        Intent intent = new Intent("lg.test.PICK");

        ActivityResultLauncher.start(activity, intent, new ResultCallback() {
            @Override
            public void onSuccess(ActivityResultData data) {
                successes.add(data);
            }

            @Override
            public void onFailure(ActivityResultData data) {
                failures.add(data);
            }
        });
        // The start call queues its work, so without this idle getNextStartedActivityForResult
        // would still return null.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals("lg.test.PICK", started.intent.getAction());

        // Feeds back the same intent that was started, which lets Robolectric match the result to
        // the pending request; the "code" extra of "42" is what onSuccess must receive.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("code", "42"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, successes.size());
        assertEquals(0, failures.size());
        assertEquals("42", successes.get(0).data.getStringExtra("code"));
        assertEquals(null, activity.getFragmentManager().findFragmentByTag(ActivityResultLauncher.FRAGMENT_TAG));
    }
}
