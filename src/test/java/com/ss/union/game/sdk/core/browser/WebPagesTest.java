/*
 * Serves a privacy protocol config and a main config from SdkServer that point three web pages at
 * local paths, starts the game once, and waits until both URLs have been read. Each page is then
 * opened through LGSDKDevKit, its WebView is checked for the configured URL, the page is driven by
 * bridge messages as its script would send them, and it is closed with CLOSE_WEBVIEW. Replies come
 * back as a javascript: URL loaded into the WebView, which assertReply inspects. The events
 * builder collects window callbacks across all three pages, so each expected string extends the
 * one before it.
 */
package com.ss.union.game.sdk.core.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.MainDialog;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.announcement.callback.LGAnnouncementWindowCallback;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.protocol.ProtocolConfig;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * The web pages whose URLs the server stand-in serves in the configs the start fetches; the class's one
 * start, then each page opened, answered and closed as its script does it.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Shared by the personal protection and announcement windows, so each later assertion includes
     * the text recorded earlier.
     */
    private final StringBuilder events = new StringBuilder();

    @Test
    public void configuredPagesLoadTheirUrlsAnswerThePageAndClose() throws Exception {
        SdkServer.start();
        // Registered before ExampleGame.start so the config requests made during the start get
        // these bodies.
        SdkServer.answer(CoreUrls.Privacy.URL_PRIVACY_POLICY_CONFIG,
                "{\"privacy_protocol\":\"" + SdkServer.url("/web/privacy") + "\"}");
        SdkServer.answer(CoreUrls.URL_CONFIG, "{\"announcement_config\":{\"announcement_url\":\""
                + SdkServer.url("/web/board") + "\"},\"privacy_config\":{\"privacy_h5_url\":\""
                + SdkServer.url("/web/personal") + "\"}}");
        Activity game = ExampleGame.start();
        // Both configs load asynchronously; the wait needs the privacy URL to be set and the
        // announcement URL to be non-empty.
        assertTrue(ExampleGame.waitFor(() -> ProtocolConfig.getPrivacyProtocolUrl() != null
                && !OptionPrefs.AnnouncementConfig.getAnnouncementUrl().isEmpty()));

        assertEquals(SdkServer.url("/web/privacy"), ProtocolConfig.getPrivacyProtocolUrl());
        LGSDKDevKit.openPrivacyProtocol();
        settle();
        MainDialog dialog = dialog(game, "BrowserNoJsFragment");
        WebView web = webView(dialog, "lg_browser_web_view");
        assertEquals(SdkServer.url("/web/privacy"), shadowOf(web).getLastLoadedUrl());
        // GET_COMMON_PARAMS must be answered with a reply naming its type and request id and
        // holding a "user_type" field.
        post(web, "GET_COMMON_PARAMS");
        assertReply(web, "__REPLY__GET_COMMON_PARAMS", "\"user_type\"");
        post(web, "CLOSE_WEBVIEW");
        assertFalse(dialog.isAdded());

        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onShow() {
                events.append("show ");
            }

            @Override
            public void onClose() {
                events.append("close ");
            }
        });
        settle();
        dialog = dialog(game, "PersonalProtectionFragment");
        web = webView(dialog, "lg_personal_protection_web_view");
        assertEquals(SdkServer.url("/web/personal"), shadowOf(web).getLastLoadedUrl());
        // Turns the personalized status off and then reads it back; the reply must carry
        // "open":false.
        post(web, "SET_PERSONALIZED_STATUS", "{\"open\":false}");
        post(web, "GET_PERSONALIZED_STATUS");
        assertReply(web, "__REPLY__GET_PERSONALIZED_STATUS", "\"open\":false");
        post(web, "CLOSE_WEBVIEW");
        // onShow fired when the window opened and onClose fired when CLOSE_WEBVIEW was handled.
        assertEquals("show close ", events.toString());
        assertFalse(dialog.isAdded());

        LGSDKDevKit.getAnnouncementService().openAnnouncementWindow(new LGAnnouncementWindowCallback() {
            @Override
            public void onClose() {
                events.append("announcement closed");
            }
        });
        settle();
        dialog = dialog(game, "AnnouncementFragment");
        web = webView(dialog, "lg_announcement_web_view");
        assertEquals(SdkServer.url("/web/board"), shadowOf(web).getLastLoadedUrl());
        post(web, "GET_ANNOUNCEMENT_PARAMS");
        assertReply(web, "__REPLY__GET_ANNOUNCEMENT_PARAMS", "\"user_type\"");
        post(web, "CLOSE_WEBVIEW");
        assertEquals("show close announcement closed", events.toString());
        assertFalse(dialog.isAdded());
    }

    /**
     * Finds the MainDialog by the fragment tag it was added under; if no fragment has that tag,
     * the cast of null returns null.
     */
    static MainDialog dialog(Activity activity, String tag) {
        return (MainDialog) activity.getFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Takes the dialog's first page and looks up the WebView in it by resource name.
     */
    static WebView webView(MainDialog dialog, String id) {
        BaseFragment page = (BaseFragment) dialog.getPageList().get(0);
        return page.getView().findViewById(ResUtils.getViewId(id));
    }

    /**
     * What the page's script does: window.WebViewJavascriptBridge.postMessage(json).
     */
    private static void post(WebView web, String type, String... payload) throws Exception {
        // Gets the object registered as "WebViewJavascriptBridge" and calls its postMessage by
        // reflection, made accessible so a non-public class can still be called. The message
        // carries the type, the fixed request id "r1", and the first payload, or {} when none is
        // given; settle then lets the handler's posted work run.
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"type\":\"" + type + "\",\"requestId\":\"r1\",\"payload\":"
                + (payload.length > 0 ? payload[0] : "{}") + "}");
        settle();
    }

    /**
     * The last loaded URL must be a window.postMessage script that carries the reply type, request
     * id r1 and the given content. Each assertion prints the script as its message.
     */
    private static void assertReply(WebView web, String type, String content) {
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:window.postMessage(JSON.stringify("));
        assertTrue(script, script.contains("\"type\":\"" + type + "\"") && script.contains("\"requestId\":\"r1\""));
        assertTrue(script, script.contains(content));
    }

    /**
     * Idles the main looper, then sleeps 50 ms so work on other threads can post back; an
     * interrupt only cuts the wait short.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
    }
}
