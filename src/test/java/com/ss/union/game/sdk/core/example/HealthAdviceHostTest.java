/*
 * Under values-mcc002, launching the game starts HealthAdviceActivity first. The test builds that
 * page from the started intent and checks its single text view, then checks that no init result
 * arrives while the page shows. It then advances the clock 3 s and expects the page to finish and
 * init to succeed.
 */
package com.ss.union.game.sdk.core.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.core.R;
import com.ss.union.game.sdk.core.splashEffect.activity.HealthAdviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The game overrides lg_health_advice_switch (values-mcc002): the advice covers its first screen
 * and init goes on once the advice page is finished.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc002")
public class HealthAdviceHostTest {

    @Test
    public void adviceShowsThenDeferredInitSucceeds() throws Exception {
        ExampleActivity game = ExampleGame.launch(true);
        // Robolectric does not start activities by itself, so the intent the game sent is read
        // back and the advice page is built from it by hand.
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(HealthAdviceActivity.class.getName(), next.getComponent().getClassName());
        HealthAdviceActivity advice = Robolectric.buildActivity(HealthAdviceActivity.class, next).setup().get();
        TextView text = (TextView) ((ViewGroup) advice.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(advice.getString(R.string.lg_health_advice_text), text.getText().toString());
        // Half a second of looper time with no result shows that init is held back while the
        // advice is up.
        assertNull(SplashEffectHostTest.settledResult(game));

        // Three seconds of looper time is what this test gives the page to close itself; it must
        // be finishing afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(advice.isFinishing());
        assertTrue(ExampleGame.waitFor(() -> game.result != null));
        assertTrue(game.result, game.result.matches("onInitSuccess did=\\w+ iid=\\w+ .*"));
    }
}
