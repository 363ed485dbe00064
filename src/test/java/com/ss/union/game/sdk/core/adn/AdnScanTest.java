/*
 * Checks that loading the same reward-video slot twice after the SDK starts produces exactly one
 * "ohayoo_sdk_adn_scan" event. A dynamic proxy implements PageStater.EventRequestTraceCallback and
 * records the event name passed as the second argument of each onEventInsertResult call. Inserts
 * are reported asynchronously, so the test logs a marker event last and waits for it before
 * counting.
 */
package com.ss.union.game.sdk.core.adn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * GDT is absent and fails softly; the Pangle test double gets hooked when init finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class AdnScanTest {

    @Test
    public void slotLoadedAfterInitIsReportedOnce() throws Exception {
        final List<String> inserted = new CopyOnWriteArrayList<>();
        // Only onEventInsertResult is recorded; every other method on the proxy returns null and
        // is otherwise ignored.
        PageStater.registerLogRequestCallback((PageStater.EventRequestTraceCallback) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{PageStater.EventRequestTraceCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onEventInsertResult")) {
                        inserted.add((String) args[1]);
                    }
                    return null;
                }));
        ExampleGame.start();

        TTAdSdk.TTAdNative loader = TTAdSdk.getAdManager().createAdNative(RuntimeEnvironment.getApplication());
        loader.loadRewardVideoAd(new TTAdSdk.AdSlot("rit_1"));
        loader.loadRewardVideoAd(new TTAdSdk.AdSlot("rit_1"));
        // Waiting for this marker gives the inserts made before it time to be reported before the
        // count is taken.
        PageStater.onEvent("lg_test_adn_end", new HashMap<String, String>());
        assertTrue(ExampleGame.waitFor(() -> inserted.contains("lg_test_adn_end")));
        assertEquals(1, Collections.frequency(inserted, "ohayoo_sdk_adn_scan"));
    }
}
