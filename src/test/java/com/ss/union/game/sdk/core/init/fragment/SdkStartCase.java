package com.ss.union.game.sdk.core.init.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.server.SdkServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.net.tnc.TncUtils;

/**
 * A game's start with the server stand-in; one start per test class, as the SDK starts once per process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkStartCase {
    static final String PHONE = android.Manifest.permission.READ_PHONE_STATE;
    static final String LOCATION = android.Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";

    Activity game;
    volatile String initResult;

    void startSdk(boolean popup, boolean granted) throws Exception {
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

    static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    static View dialogView(String name) throws Exception {
        int id = ResUtils.getViewId(name);
        assertTrue(name, waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(id) != null));
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    void answer(String permission, int result) throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (request[0] = shadowOf(game).getNextStartedActivityForResult()) != null));
        assertArrayEquals(new String[]{permission}, request[0].intent.getStringArrayExtra(NAMES));
        if (result == 0) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        }
        shadowOf(game).receiveResult(request[0].intent, Activity.RESULT_OK,
                new Intent().putExtra(NAMES, new String[]{permission}).putExtra(RESULTS, new int[]{result}));
    }
}
