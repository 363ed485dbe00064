/*
 * Robolectric tests that drive HttpClient against the in-process SdkServer. Each test registers a
 * canned answer, issues a GET, POST or download request, waits on a Recorder and then checks both
 * the callback result and what SdkServer captured for the path. setUp starts and resets the server
 * and initialises the client before every test. Asynchronous callbacks are posted to the main
 * looper, so Recorder.await keeps idling that looper until onNetEnd fires. The cases cover
 * envelope parsing for JSON listeners, raw string and stream results, common params and headers,
 * cancel by tag, file download with progress, and error responses.
 */
package app.net.callback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.server.SdkServer;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net.api.GetRequest;
import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.FileParam;
import app.net.response.NetResponse2;
import app.net.response.RawResponse;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Keeps the latest success or error response and the progress ratio. The latch counts down
     * only in onNetEnd, so await returns after the final callback whether the request succeeded or
     * failed.
     */
    static class Recorder<T, R extends RequestBuilder2> extends NetListener<T, R> {
        final CountDownLatch end = new CountDownLatch(1);
        NetResponse2<T, R> success;
        NetResponse2<T, R> error;
        float progress;

        @Override
        public void onNetSuccess(R request, NetResponse2<T, R> response) {
            success = response;
        }

        @Override
        public void onNetError(R request, NetResponse2<T, R> response) {
            error = response;
        }

        @Override
        public void onNetProgress(R request, float current, float total, float speed) {
            // Float division, so a zero total gives NaN or Infinity rather than throwing; the
            // download test expects the last value to be exactly 1.
            progress = current / total;
        }

        @Override
        public void onNetEnd(R request) {
            end.countDown();
        }

        /**
         * Polls for up to 10 seconds. Each pass idles the main looper so callbacks posted there
         * can run, then sleeps 5 ms so work on other threads can move on.
         */
        Recorder<T, R> await() throws InterruptedException {
            long deadline = System.currentTimeMillis() + 10000;
            while (end.getCount() > 0 && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
            // On timeout the count is still 1, so the test fails here with a message instead of
            // hanging.
            assertEquals("request did not end", 0, end.getCount());
            return this;
        }
    }

    /**
     * Prefixes the path with LGUris.onlineHost(); the assertions then look up SdkServer's record
     * under the same bare path.
     */
    private static String url(String path) {
        return LGUris.onlineHost() + path;
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before every test: the server is started and then reset, and HttpClient is
        // initialised with the Robolectric application.
        SdkServer.start();
        SdkServer.reset();
        HttpClient.init(app, "host");
    }

    @Test
    public void jsonObjectListenerChecksEnvelopeForGetAndPostBodies() throws Exception {
        // SdkServer.answer wraps its payload under a data key, which is why the answered {"v":1}
        // is read back through getJSONObject("data").
        SdkServer.answer("/t/get", "{\"v\":1}");
        Recorder<JSONObject, GetRequest> get = new Recorder<>();
        HttpClient.newGetRequest(url("/t/get")).setParam("q", "x").setJsonObjectListener(get);
        assertEquals(1, get.await().success.data.getJSONObject("data").getInt("v"));
        assertEquals("x", SdkServer.lastRequest("/t/get").query.get("q"));

        SdkServer.answer("/t/form", "{}");
        Recorder<JSONObject, PostRequest> form = new Recorder<>();
        // Form values reach the server as strings, so putInt("n", 2) is checked as "2"; the
        // non-ASCII name checks that encoding survives the round trip.
        HttpClient.newPostRequest(url("/t/form")).putParam("name", "张三").putInt("n", 2).setJsonObjectListener(form);
        assertNotNull(form.await().success);
        assertEquals("张三", SdkServer.lastRequest("/t/form").form.get("name"));
        assertEquals("2", SdkServer.lastRequest("/t/form").form.get("n"));

        SdkServer.answer("/t/json", "{}");
        Recorder<JSONObject, PostRequest> json = new Recorder<>();
        HttpClient.newPostRequest(url("/t/json")).setJsonBody(new JSONObject().put("k", "v")).setJsonObjectListener(json);
        assertNotNull(json.await().success);
        assertEquals("v", SdkServer.lastRequest("/t/json").json().getString("k"));

        SdkServer.answer("/t/bytes", "{}");
        Recorder<JSONObject, PostRequest> bytes = new Recorder<>();
        // Raw bytes with an explicit media type must arrive as the body unchanged.
        HttpClient.newPostRequest(url("/t/bytes"))
                .setBody("raw".getBytes(), FileParam.MediaTypeHolder.parse("text/plain")).setJsonObjectListener(bytes);
        assertNotNull(bytes.await().success);
        assertEquals("raw", SdkServer.lastRequest("/t/bytes").body);

        // The server answers with error code 4001 and message "refused"; the JSON object listener
        // must report both through onNetError and leave success null.
        SdkServer.fail("/t/refused", 4001, "refused");
        Recorder<JSONObject, PostRequest> refused = new Recorder<>();
        HttpClient.newPostRequest(url("/t/refused")).setJsonObjectListener(refused);
        assertNull(refused.await().success);
        assertEquals(4001, refused.error.getCode());
        assertEquals("refused", refused.error.getMessage());
    }

    @Test
    public void plainJsonStringAndSyncResults() throws Exception {
        // setJsonListener takes the whole body as data without checking an envelope, so a body
        // with no data key and an unrelated message still succeeds with x read at the top level.
        SdkServer.reply("/t/plain", 200, "{\"message\":\"other\",\"x\":5}");
        Recorder<JSONObject, GetRequest> plain = new Recorder<>();
        HttpClient.newGetRequest(url("/t/plain")).setJsonListener(plain);
        assertEquals(5, plain.await().success.data.getInt("x"));

        // The string listener gets the body text byte for byte.
        Recorder<String, GetRequest> string = new Recorder<>();
        HttpClient.newGetRequest(url("/t/plain")).setStringListener(string);
        assertEquals("{\"message\":\"other\",\"x\":5}", string.await().success.data);

        // executeString runs on the test thread and returns the response directly, so no Recorder
        // or looper idling is needed.
        NetResponse2<String, PostRequest> sync = HttpClient.newPostRequest(url("/t/plain")).putParam("a", "b").executeString();
        assertTrue(sync.isSuccess());
        assertEquals("{\"message\":\"other\",\"x\":5}", sync.data);

        // executeRaw gives back a stream; reading the first byte proves the body is available, and
        // close releases it before the status is checked.
        NetResponse2<RawResponse, GetRequest> raw = HttpClient.newGetRequest(url("/t/plain")).executeRaw();
        try (InputStream in = raw.data.openStream()) {
            assertEquals('{', in.read());
        }
        raw.data.close();
        assertEquals(200, raw.httpCode);
    }

    /**
     * Common params show up in the query string even on a POST, next to a timestamp the client
     * adds; the server records header names in lower case. getCommonParams already holds ac,
     * although this test never put it.
     */
    @Test
    public void commonParamsAndHeadersGoWithEveryRequest() throws Exception {
        HttpClient.putCommonParam("aid", "1234");
        HttpClient.putCommonHeader("X-Sdk", "lg");
        SdkServer.answer("/t/common", "{}");
        HttpClient.newPostRequest(url("/t/common")).putParam("a", "b").executeString();
        SdkServer.Request request = SdkServer.lastRequest("/t/common");
        assertEquals("1234", request.query.get("aid"));
        assertNotNull(request.query.get("timestamp"));
        assertEquals("lg", request.headers.get("x-sdk"));
        assertTrue(HttpClient.getCommonParams().containsKey("ac"));
    }

    @Test
    public void cancelByTagEndsInError() throws Exception {
        // The handler blocks on release, so the request is still in flight when cancel runs. The
        // cancelled call must end through onNetError with ERROR_CODE_IO_EXCEPTION, and release is
        // counted down only after await so the server thread can finish.
        final CountDownLatch release = new CountDownLatch(1);
        SdkServer.handle("/t/slow", request -> {
            release.await();
            return SdkServer.success(new JSONObject());
        });
        Recorder<JSONObject, GetRequest> slow = new Recorder<>();
        HttpClient.newGetRequest(url("/t/slow")).setTag("slow").setJsonObjectListener(slow);
        HttpClient.cancel("slow");
        slow.await();
        release.countDown();
        assertNull(slow.success);
        assertEquals(NetListener.ERROR_CODE_IO_EXCEPTION, slow.error.getCode());
    }

    @Test
    public void downloadWritesFileWithProgress() throws Exception {
        final StringBuilder content = new StringBuilder();
        // Builds a 20000-character body of the repeating digits 0 to 9, written to a file in
        // subfolder d of the cache dir.
        for (int i = 0; i < 20000; i++) {
            content.append(i % 10);
        }
        SdkServer.reply("/t/file", 200, content.toString());
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "d/file.bin");
        Recorder<File, app.net.api.DownloadRequest> download = new Recorder<>();
        HttpClient.newDownloadRequest(url("/t/file")).downloadTo(target, download);
        assertEquals(target, download.await().success.data);
        // Progress must end at exactly 1, meaning the last onNetProgress reported current equal to
        // total.
        assertEquals(1f, download.progress, 0f);
        assertArrayEquals(content.toString().getBytes(), Files.readAllBytes(target.toPath()));
    }

    @Test
    public void serverErrorAndBadEnvelopeReachErrorCallback() throws Exception {
        // Even with HTTP 500, data.error_code (77) becomes the error code, while httpCode still
        // holds 500.
        SdkServer.reply("/t/500", 500, "{\"data\":{\"error_code\":77,\"error_msg\":\"down\"}}");
        Recorder<JSONObject, PostRequest> serverError = new Recorder<>();
        HttpClient.newPostRequest(url("/t/500")).setJsonObjectListener(serverError);
        assertNull(serverError.await().success);
        assertEquals(77, serverError.error.getCode());
        assertEquals(500, serverError.error.httpCode);

        // A body that is not JSON must still end in onNetError rather than a success.
        SdkServer.reply("/t/bad", 200, "<html>");
        Recorder<JSONObject, GetRequest> bad = new Recorder<>();
        HttpClient.newGetRequest(url("/t/bad")).setJsonObjectListener(bad);
        assertNull(bad.await().success);
        assertNotNull(bad.error);
    }
}
