/*
 * Starts the game without its permissions granted and answers the SDK's runtime permission prompts
 * one at a time: phone granted, then location denied. Each prompt is a startActivityForResult that
 * answer() reads from the shadow activity and replies to with the platform's request-permission
 * extras. Between the two prompts a PermissionRemindLayout tip sits on top of the game's content,
 * and it is removed once the location answer arrives; init then succeeds. A second request made
 * right afterwards reports the earlier result without prompting.
 */
package com.ss.union.game.sdk.core.init.fragment;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.common.permission.ui.PermissionRemindLayout;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.example.ExampleActivity;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private static final String PHONE = android.Manifest.permission.READ_PHONE_STATE;
    private static final String LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * Keys of the intent the platform sends for a permission request and of the result it returns.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    private ExampleActivity game;

    @Test
    public void asksListedPermissionsAndReportsResult() throws Exception {
        game = ExampleGame.launch(false);
        answer(PHONE, PERMISSION_GRANTED);
        // 600 ms of looper time lets the SDK put up its tip before the next prompt is answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup content = game.findViewById(android.R.id.content);
        View tip = content.getChildAt(content.getChildCount() - 1);
        assertTrue(tip instanceof PermissionRemindLayout);
        answer(LOCATION, PERMISSION_DENIED);
        // indexOfChild returns -1 when the tip is no longer a child of the content view.
        assertEquals(-1, content.indexOfChild(tip));
        assertTrue(ExampleGame.waitFor(() -> game.result != null));
        assertTrue(game.result, game.result.startsWith("onInitSuccess "));

        // asked again only after 48 h: the report comes at once, without a prompt
        List<List<String>> report = new ArrayList<>();
        // The listener gets the granted list, then the denied one; report is checked right after
        // the call, so the listener must run before startRequestPermission returns.
        PermissionFragment.startRequestPermission(false, ResUtils.getStringArray("lg_permission_request", null),
                (granted, denied) -> report.addAll(Arrays.asList(granted, denied)));
        assertEquals(Arrays.asList(Collections.singletonList(PHONE), Collections.singletonList(LOCATION)), report);
        // No new permission activity was started for this second request.
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }

    /**
     * Waits for the next permission prompt and checks that it asks for exactly this one
     * permission. On a grant it also grants the permission in the shadow application, so later
     * permission checks agree with the answer. It then feeds back the result intent.
     */
    private void answer(String permission, int result) throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        assertTrue(ExampleGame.waitFor(() -> (request[0] = shadowOf(game).getNextStartedActivityForResult()) != null));
        assertArrayEquals(new String[]{permission}, request[0].intent.getStringArrayExtra(NAMES));
        if (result == PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        shadowOf(game).receiveResult(request[0].intent, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, new String[]{permission}).putExtra(RESULTS, new int[]{result}));
    }
}
