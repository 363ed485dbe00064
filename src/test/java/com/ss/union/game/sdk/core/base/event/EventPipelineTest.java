package com.ss.union.game.sdk.core.base.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.server.SdkServer;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {
    private final List<String> uploads = new CopyOnWriteArrayList<>();

    public static void startSdk() throws Exception {
        SdkServer.start();
        if (LGSDKCore.isSdkInitSuccess()) {
            return;
        }
        final String[] result = new String[1];
        LGSDKCore.init(RuntimeEnvironment.getApplication(), new LGSdkInitCallback() {
            @Override
            public void onInitSuccess(String did, String iid, String ssid, String userUniqueId) {
                result[0] = "success";
            }

            @Override
            public void onInitFailed(int code, String msg) {
                result[0] = code + " " + msg;
            }
        });
        await(() -> result[0] != null);
        assertEquals("success", result[0]);
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.call());
    }

    private static boolean stored(String name) {
        for (EventRecord record : EventDatabase.getInstance().queryEvents(1000, 0).getEvents()) {
            if (name.equals(record.getEventName())) {
                return true;
            }
        }
        return false;
    }

    private void answer(final String message) {
        SdkServer.handle(INetUploadStrategy.APP_EVENT_LOG_URL, request -> {
            uploads.add(request.body);
            return new SdkServer.Reply(200, "{\"magic_tag\":\"ss_app_log\",\"message\":\"" + message + "\"}");
        });
    }

    @Test
    public void eventIsStoredUploadedAndRemovedAfterSuccess() throws Exception {
        startSdk();
        answer("success");
        PageStater.onEvent("lg_test_sent", new JSONObject().put("k", "v"));
        await(() -> stored("lg_test_sent"));
        PageStater.eagerFlush();
        await(() -> !stored("lg_test_sent"));
        JSONObject event = new JSONObject(uploads.get(uploads.size() - 1)).getJSONArray("event").getJSONObject(0);
        assertEquals("lg_test_sent", event.getString("event_type_value"));
        assertEquals("v", event.getString("k"));
    }

    @Test
    public void failedUploadIsSentAgain() throws Exception {
        startSdk();
        answer("fail");
        PageStater.onEvent("lg_test_failed", new JSONObject());
        await(() -> stored("lg_test_failed"));
        PageStater.eagerFlush();
        await(() -> uploads.size() == 2);
        assertTrue(uploads.get(1).contains("lg_test_failed"));
    }
}
