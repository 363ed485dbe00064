/*
 * Follows an event from PageStater.onEvent into EventDatabase and out to the app event log URL.
 * answer installs an SdkServer handler on that URL which keeps each request body and replies with
 * a JSON message of "success" or "fail". The first test expects the event to leave the database
 * after a successful upload and to appear in exactly one body with its field intact. The second
 * expects an upload answered with "fail" to be sent again.
 */
package com.ss.union.game.sdk.core.base.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.server.SdkServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {
    /**
     * The handler adds bodies while the test thread reads them, so a copy-on-write list is used.
     */
    private final List<String> uploads = new CopyOnWriteArrayList<>();

    /**
     * Scans up to 1000 stored events from offset 0 for the given name.
     */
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
        ExampleGame.start();
        answer("success");
        PageStater.onEvent("lg_test_sent", new JSONObject().put("k", "v"));
        assertTrue(ExampleGame.waitFor(() -> stored("lg_test_sent")));
        PageStater.eagerFlush();
        // eagerFlush starts the upload, and a success reply should remove the record, so waiting
        // for it to disappear also waits for the upload.
        assertTrue(ExampleGame.waitFor(() -> !stored("lg_test_sent")));
        assertEquals(1, uploads.stream().filter(body -> body.contains("lg_test_sent")).count());
        JSONObject event = null;
        for (String upload : uploads) {
            // Each body holds an "event" array; the entry whose event_type_value matches is kept,
            // and its "k" field must still be "v".
            JSONArray sent = new JSONObject(upload).getJSONArray("event");
            for (int i = 0; i < sent.length(); i++) {
                if ("lg_test_sent".equals(sent.getJSONObject(i).getString("event_type_value"))) {
                    event = sent.getJSONObject(i);
                }
            }
        }
        assertNotNull(event);
        assertEquals("v", event.getString("k"));
    }

    @Test
    public void failedUploadIsSentAgain() throws Exception {
        ExampleGame.start();
        answer("fail");
        PageStater.onEvent("lg_test_failed", new JSONObject());
        assertTrue(ExampleGame.waitFor(() -> stored("lg_test_failed")));
        PageStater.eagerFlush();
        // After a "fail" reply the same event must be uploaded again; the wait ends when two
        // bodies contain its name.
        assertTrue(ExampleGame.waitFor(() -> uploads.stream().filter(body -> body.contains("lg_test_failed")).count() == 2));
    }
}
