/*
 * Opens BrowserFragment on a served page, finds the WebView inside the MainDialog tagged
 * "BrowserFragment", and calls the "game_js_obj" interface directly. getAppInfo must report
 * "lg_sdk" as sdk_type, startDeeplinkForResult must start an activity for result with the given
 * URI as its data, and closePage must remove the dialog. It uses WebPagesTest's settle, dialog and
 * webView helpers.
 */
package com.ss.union.game.sdk.core.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.dialog.MainDialog;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.server.SdkServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The browser with the "game_js_obj" interface, called as the page's script calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserJsTest {

    @Test
    public void pageReachesTheJsInterfaceAndCloses() throws Exception {
        Activity game = ExampleGame.start();
        BrowserFragment.show(SdkServer.url("/web/js"));
        WebPagesTest.settle();
        MainDialog dialog = WebPagesTest.dialog(game, "BrowserFragment");
        WebView web = WebPagesTest.webView(dialog, "lg_browser_web_view");
        assertEquals(SdkServer.url("/web/js"), shadowOf(web).getLastLoadedUrl());

        JSInterface js = (JSInterface) shadowOf(web).getJavascriptInterface("game_js_obj");
        assertEquals("lg_sdk", new JSONObject(js.getAppInfo()).getString("sdk_type"));
        js.startDeeplinkForResult("vgame://bind");
        // The deep link is started from the game's activity, so that activity's shadow holds the
        // started intent.
        Intent started = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals("vgame://bind", started.getDataString());

        js.closePage();
        WebPagesTest.settle();
        assertFalse(dialog.isAdded());
    }
}
