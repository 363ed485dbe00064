package com.ss.union.game.sdk.core.init.fragment;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.common.permission.ui.PermissionRemindLayout;
import com.ss.union.game.sdk.common.util.ResUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PermissionRequestTest extends SdkStartCase {
    @Test
    public void asksListedPermissionsAndReportsResult() throws Exception {
        startSdk(false, false);
        answer(PHONE, PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ViewGroup content = game.findViewById(android.R.id.content);
        View tip = content.getChildAt(content.getChildCount() - 1);
        assertTrue(tip instanceof PermissionRemindLayout);
        answer(LOCATION, PERMISSION_DENIED);
        assertEquals(-1, content.indexOfChild(tip));
        assertTrue(waitFor(() -> initResult != null));
        assertEquals("success", initResult);

        // asked again only after 48 h: the report comes at once, without a prompt
        List<List<String>> report = new ArrayList<>();
        PermissionFragment.startRequestPermission(false, ResUtils.getStringArray("lg_permission_request", null),
                (granted, denied) -> report.addAll(Arrays.asList(granted, denied)));
        assertEquals(Arrays.asList(Collections.singletonList(PHONE), Collections.singletonList(LOCATION)), report);
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
