package com.ss.union.game.sdk.core.init.fragment;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.common.permission.ui.PermissionRemindLayout;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.TaskChain;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.startup.PrivacyPolicyInit;
import com.ss.union.game.sdk.server.SdkServer;

import app.net.tnc.TncUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PrivacyAndPermissionTest.ProcessEnd.class)
public class PrivacyAndPermissionTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    /**
     * Records the process end; the throw keeps the code from going on to System.exit in the test JVM.
     */
    @Implements(Process.class)
    public static class ProcessEnd extends ShadowProcess {
        static int killed;

        @Implementation
        protected static void killProcess(int pid) {
            killed = pid;
            throw new IllegalStateException("process ended");
        }
    }

    private Activity game;
    private volatile String initResult;

    private void startSdk(boolean popup, boolean granted) throws Exception {
        ProcessEnd.killed = -1;
        SdkServer.start();
        // the privacy config is asked before the start chain sets up the TNC filter that points hosts at the server
        TncUtils.init(RuntimeEnvironment.getApplication(), "");
        SdkServer.answer(CoreUrls.Privacy.URL_PRIVACY_POLICY_CONFIG, "{\"use_privacy_popup\":" + popup + "}");
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE, LOCATION);
        }
        game = Robolectric.buildActivity(Activity.class).setup().get();
        LGSDKCore.init(game, new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String did, String iid, String ssid, String userUniqueId) {
                initResult = "success";
            }

            @Override
            public void onInitFailed(int code, String msg) {
                initResult = "failed " + code + " " + msg;
            }
        });
    }

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    private static View dialogView(String name) throws Exception {
        int id = ResUtils.getViewId(name);
        assertTrue(name, waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    private void answer(String permission, int result) throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (request[0] = shadowOf(game).getNextStartedActivityForResult()) != null));
        assertArrayEquals(new String[]{permission}, request[0].intent.getStringArrayExtra(NAMES));
        if (result == PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        shadowOf(game).receiveResult(request[0].intent, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, new String[]{permission}).putExtra(RESULTS, new int[]{result}));
    }

    @Test
    public void agreeLetsInitGoOnAndIsNotAskedAgain() throws Exception {
        startSdk(true, true);
        View agree = dialogView("lg_privacy_policy_agree");
        assertNull(initResult);
        agree.performClick();
        assertTrue(waitFor(() -> initResult != null));
        assertEquals("success", initResult);

        boolean[] finished = new boolean[1];
        new TaskChain().add(new PrivacyPolicyInit()).setFinishListener(new TaskChain.FinishListener() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }
        }).start();
        assertTrue(waitFor(() -> finished[0]));
        assertNull(game.getFragmentManager().findFragmentByTag(PrivacyPolicyFragment.TAG));
    }

    @Test
    public void disagreeTwiceEndsTheProcess() throws Exception {
        startSdk(true, true);
        View deny = dialogView("lg_privacy_policy_deny");
        deny.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ResUtils.getString("lg_privacy_policy_waring_toast"), ShadowToast.getTextOfLatestToast());
        assertEquals(-1, ProcessEnd.killed);

        deny.performClick();
        assertTrue(waitFor(() -> ProcessEnd.killed == Process.myPid()));
        assertTrue(game.isFinishing());
        assertNull(initResult);
    }

    @Test
    public void permissionScreenAsksListedPermissionsAndReportsResult() throws Exception {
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
