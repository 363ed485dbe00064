/*
 * Robolectric tests, under the mcc004 qualifier, of the float ball, ad-coupon use and V account
 * binding. Each test begins with startSdk, which resets SdkServer, sets the coupon count it
 * serves, and waits for the SDK's cached count to match. The ball test attaches a FloatBallView,
 * taps it to open the BrowserFragment, and drags it to the bottom to destroy it. The coupon test
 * clicks the ball's use button under three server answers and counts rewards in the rewards array.
 * The bind test runs the deeplink round trip in bindNow and reads the status the bind page
 * returns.
 */
package com.ss.union.game.sdk.core.vapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.browser.BrowserFragment;
import com.ss.union.game.sdk.core.browser.JSInterface;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.core.option.GameOptionApplier.OptionPrefs.FloatBallConfig;
import com.ss.union.game.sdk.core.vapp.floatball.FloatBallView;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Float ball, ad coupons and V account binding, from the SDK's start with the server stand-in; the
 * game turns its float-ball switch on (values-mcc004).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc004")
public class VAppTest {
    /**
     * Counter that the reward callback increments. It is an array so the lambda can change it, and
     * JUnit creates a new test instance, and so a fresh counter, for each test.
     */
    private final int[] rewards = {0};

    private static Activity startSdk(int coupons) throws Exception {
        // Clears earlier handlers and state before the count is set, so /game_sdk/vapp/user
        // reports exactly this count.
        SdkServer.reset();
        SdkServer.vappCoupons = coupons;
        Activity game = ExampleGame.start();
        // What the start's AppLogInit does once the ids are ready; again here for this test's coupons.
        VUserInfoRefresher.refreshDevice();
        // Waits until the SDK's cached volume equals the server's count, for example 1 for the
        // coupon test, so each test starts from a known value.
        assertTrue(ExampleGame.waitFor(() -> VAppManager.getAdVolume() == coupons));
        return game;
    }

    private static void settle() {
        // Runs the main-looper tasks due within the next 100 ms, which covers short delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static View view(FloatBallView ball, String id) {
        // Searches only the ball's container view tree.
        return ball.container.findViewById(ResUtils.getId(id));
    }

    @Test
    public void ballOnTheActivityOpensTheBrowserOnTap() throws Exception {
        Activity game = startSdk(0);
        FloatBallView ball = (FloatBallView) LGFloatBallUtils.createBall(game);
        settle();
        assertTrue(ball.container.isAttachedToWindow());
        assertSame(game, ball.activity);

        view(ball, "lg_iv_ball").performClick();
        settle();
        DialogFragment dialog = (DialogFragment) game.getFragmentManager().findFragmentByTag("BrowserFragment");
        WebView web = dialog.getView().findViewById(ResUtils.getId("lg_browser_web_view"));
        assertEquals(FloatBallConfig.getClickUrl(), shadowOf(web).getLastLoadedUrl());
        assertNotNull(shadowOf(web).getJavascriptInterface("game_js_obj"));

        // Dragged onto the delete area at the bottom and dropped there, the ball is removed.
        int x = ball.layoutParams.x;
        int y = ball.layoutParams.y;
        // Starts 5 px inside the ball's position, moves 100 px left and 100 px down, then ends at
        // the horizontal centre 10 px above the screen bottom.
        touch(ball, MotionEvent.ACTION_DOWN, x + 5, y + 5);
        touch(ball, MotionEvent.ACTION_MOVE, x - 100, y + 100);
        touch(ball, MotionEvent.ACTION_MOVE, ball.screenWidth / 2, ball.screenHeight - 10);
        touch(ball, MotionEvent.ACTION_UP, ball.screenWidth / 2, ball.screenHeight - 10);
        assertTrue(ball.isDestroyed());
    }

    private static void touch(FloatBallView ball, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        ball.container.dispatchTouchEvent(event);
        // Recycled after dispatch because obtain takes events from a shared pool.
        event.recycle();
    }

    @Test
    public void useConsumesACouponAndRewardsOnlyWhenTheServerHasOne() throws Exception {
        Activity game = startSdk(1);
        FloatBallView ball = (FloatBallView) LGFloatBallUtils.createBall(game);
        // The reward callback only increments rewards[0], so the counter shows how many uses paid
        // out.
        LGFloatBallUtils.tryShowAdVolumeInRewardVideoScene(game, () -> rewards[0]++);
        View use = view(ball, "lg_iv_ad_volume_use");
        // Waits for the use button to become visible before clicking it.
        assertTrue(ExampleGame.waitFor(() -> use.getVisibility() == View.VISIBLE));

        // A tool answer whose status is not 1 spent no coupon.
        SdkServer.answer("/game_sdk/vapp/tool", "{\"status\":0,\"count\":1}");
        use.performClick();
        // A toast marks that the attempt has finished; no reward may follow.
        assertTrue(ExampleGame.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(0, rewards[0]);
        // Drops the forced answer and the old toast, so the next click reaches the default tool
        // handler and a new toast can be detected; reset also sets vappCoupons to 0.
        SdkServer.reset();
        ShadowToast.reset();

        // With no coupons, the default handler answers error 60003, which the SDK must show as a
        // toast starting with 消耗广告卷失败.
        SdkServer.vappCoupons = 0;
        use.performClick();
        assertTrue(ExampleGame.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("消耗广告卷失败"));
        assertEquals(0, rewards[0]);

        // With one coupon, the server takes it (1 to 0) and answers status 1 with count 0, so the
        // reward runs exactly once and the SDK's cached volume drops to 0.
        SdkServer.vappCoupons = 1;
        use.performClick();
        assertTrue(ExampleGame.waitFor(() -> rewards[0] != 0));
        assertEquals(1, rewards[0]);
        assertEquals(0, SdkServer.vappCoupons);
        assertEquals(0, VAppManager.getAdVolume());
    }

    @Test
    public void bindPageBindsAndReturnsTheStatus() throws Exception {
        Activity game = startSdk(0);
        // Only the JS bridge that the fragment installs on its WebView is used below.
        BrowserFragment.show(SdkServer.url("/web/js"));
        settle();
        DialogFragment browser = (DialogFragment) game.getFragmentManager().findFragmentByTag("BrowserFragment");
        JSInterface js = (JSInterface) shadowOf((WebView) browser.getView().findViewById(ResUtils.getId("lg_browser_web_view")))
                .getJavascriptInterface("game_js_obj");
        // The first token binds: the page finishes with status 0, and the bind request carried vt1
        // as bind_token.
        VBindAccountActivity page = bindNow(game, js, "vt1");
        assertTrue(page.isFinishing());
        assertEquals(0, status(page));
        assertEquals("vt1", SdkServer.lastRequest(ApiUrls.BIND_URL).param("bind_token"));

        // With the forced 60002 error, the page must stay open on its failure layout, and its
        // confirm button must then set status -10003.
        SdkServer.fail(ApiUrls.BIND_URL, 60002, "retry");
        page = bindNow(game, js, "vt2");
        assertFalse(page.isFinishing());
        page.findViewById(ResUtils.getId("lg_tv_v_has_bind_i_know")).performClick();
        assertEquals(-10003, status(page));
    }

    /** The page's script opens the V app, which answers the browser with a bind token. */
    private static VBindAccountActivity bindNow(Activity game, JSInterface js, String token) throws Exception {
        js.startDeeplinkForResult("vgame://bind");
        // Delivers the result for the activity the game just started, with result code 0 and
        // extras carrying the token and the nickname V.
        shadowOf(game).receiveResult(shadowOf(game).getNextStartedActivityForResult().intent, 0,
                new Intent().putExtra("v_bind_token", token).putExtra("v_nick_name", "V"));
        // The game then starts the bind page; its intent is built into a Robolectric activity so
        // the page's buttons can be clicked.
        VBindAccountActivity page = Robolectric.buildActivity(VBindAccountActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        page.findViewById(ResUtils.getId("lg_btn_v_bind_now")).performClick();
        View failurePage = page.findViewById(ResUtils.getId("lg_v_has_bind_layout"));
        // The outcome is either a finishing page or a shown failure layout. The result of waitFor
        // is ignored here, and callers assert which outcome happened.
        ExampleGame.waitFor(() -> page.isFinishing() || failurePage.isShown());
        return page;
    }

    private static int status(Activity page) {
        // Defaults to 1 when the result has no status extra, so the 0 and -10003 checked above
        // must have been set by the page.
        return shadowOf(page).getResultIntent().getIntExtra("status", 1);
    }
}
