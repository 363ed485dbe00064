package com.ss.union.game.sdk.core.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.bytedance.gameprotect.ContentVerifier;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.MainDialog;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.announcement.callback.LGAnnouncementWindowCallback;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalWindowCallback;
import com.ss.union.game.sdk.core.protocol.ProtocolConfig;
import com.ss.union.game.sdk.core.startup.AppConfigInit;
import com.ss.union.game.sdk.core.startup.PrivacyPolicyInit;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Arrays;

/**
 * The web pages and the sensitive-word check, from the SDK's start with the server stand-in
 * serving the page URLs in its config.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private Activity game;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        game = startSdk();
    }

    static Activity startSdk() throws Exception {
        SdkServer.start();
        SdkServer.reset();
        SdkServer.answer(CoreUrls.Privacy.URL_PRIVACY_POLICY_CONFIG,
                "{\"privacy_protocol\":\"" + SdkServer.url("/web/privacy") + "\"}");
        SdkServer.answer(CoreUrls.URL_CONFIG, "{\"announcement_config\":{\"announcement_url\":\""
                + SdkServer.url("/web/board") + "\"},\"privacy_config\":{\"privacy_h5_url\":\""
                + SdkServer.url("/web/personal") + "\"}}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                ResUtils.getStringArray("lg_permission_request", new String[0]));
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        if (!LGSDKCore.isSdkInitSuccess()) {
            LGSDKCore.init(game, new LGSdkInitCallback() {
                @Override
                public void onInitSuccess(String did, String iid, String ssid, String userUniqueId) {
                }

                @Override
                public void onInitFailed(int code, String msg) {
                }
            });
        } else {
            // Another test started the SDK in this sandbox before the preferences were reset.
            new PrivacyPolicyInit().run();
            new AppConfigInit().run();
        }
        for (int i = 0; i < 200 && (!LGSDKCore.isSdkInitSuccess() || ProtocolConfig.getPrivacyProtocolUrl() == null
                || OptionPrefs.AnnouncementConfig.getAnnouncementUrl().isEmpty()); i++) {
            settle();
        }
        assertTrue(LGSDKCore.isSdkInitSuccess());
        return game;
    }

    @Test
    public void protocolPageLoadsConfiguredUrlAndAnswersThePage() throws Exception {
        assertEquals(SdkServer.url("/web/privacy"), ProtocolConfig.getPrivacyProtocolUrl());
        LGSDKDevKit.openPrivacyProtocol();
        settle();
        MainDialog dialog = dialog(game, "BrowserNoJsFragment");
        WebView web = webView(dialog, "lg_browser_web_view");
        assertEquals(SdkServer.url("/web/privacy"), shadowOf(web).getLastLoadedUrl());

        post(web, "GET_COMMON_PARAMS");
        assertReply(web, "__REPLY__GET_COMMON_PARAMS", "\"user_type\"");
        post(web, "CLOSE_WEBVIEW");
        assertFalse(dialog.isAdded());
    }

    @Test
    public void personalProtectionSwitchesPersonalAdsAndCloses() throws Exception {
        LGSDKDevKit.getPersonalProtectionService().openPersonalPrivacySettingWindow(new LGPersonalWindowCallback() {
            @Override
            public void onShow() {
                events.append("show ");
            }

            @Override
            public void onClose() {
                events.append("close");
            }
        });
        settle();
        MainDialog dialog = dialog(game, "PersonalProtectionFragment");
        WebView web = webView(dialog, "lg_personal_protection_web_view");
        assertEquals(SdkServer.url("/web/personal"), shadowOf(web).getLastLoadedUrl());

        post(web, "SET_PERSONALIZED_STATUS", "{\"open\":false}");
        post(web, "GET_PERSONALIZED_STATUS");
        assertReply(web, "__REPLY__GET_PERSONALIZED_STATUS", "\"open\":false");
        post(web, "CLOSE_WEBVIEW");
        assertEquals("show close", events.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void announcementLoadsConfiguredUrlAndCloses() throws Exception {
        LGSDKDevKit.getAnnouncementService().openAnnouncementWindow(new LGAnnouncementWindowCallback() {
            @Override
            public void onClose() {
                events.append("close");
            }
        });
        settle();
        MainDialog dialog = dialog(game, "AnnouncementFragment");
        WebView web = webView(dialog, "lg_announcement_web_view");
        assertEquals(SdkServer.url("/web/board"), shadowOf(web).getLastLoadedUrl());

        post(web, "GET_ANNOUNCEMENT_PARAMS");
        assertReply(web, "__REPLY__GET_ANNOUNCEMENT_PARAMS", "\"user_type\"");
        post(web, "CLOSE_WEBVIEW");
        assertEquals("close", events.toString());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void sensitiveWordsGetTheVerifiersVerdict() {
        ContentVerifier.getInstance().setWords(Arrays.asList("badword"));
        assertEquals(1, LGSDKDevKit.getAddedService().verifySensitiveWords("hello there"));
        assertEquals(0, LGSDKDevKit.getAddedService().verifySensitiveWords("a BadWord here"));
    }

    static MainDialog dialog(Activity activity, String tag) {
        return (MainDialog) activity.getFragmentManager().findFragmentByTag(tag);
    }

    static WebView webView(MainDialog dialog, String id) {
        BaseFragment page = (BaseFragment) dialog.getPageList().get(0);
        return page.getView().findViewById(ResUtils.getViewId(id));
    }

    /**
     * What the page's script does: window.WebViewJavascriptBridge.postMessage(json).
     */
    private static void post(WebView web, String type, String... payload) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, "{\"type\":\"" + type + "\",\"requestId\":\"r1\",\"payload\":"
                + (payload.length > 0 ? payload[0] : "{}") + "}");
        settle();
    }

    private static void assertReply(WebView web, String type, String content) {
        String script = shadowOf(web).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:window.postMessage(JSON.stringify("));
        assertTrue(script, script.contains("\"type\":\"" + type + "\"") && script.contains("\"requestId\":\"r1\""));
        assertTrue(script, script.contains(content));
    }

    static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            Thread.sleep(50);
        } catch (InterruptedException ignored) {
        }
    }
}
