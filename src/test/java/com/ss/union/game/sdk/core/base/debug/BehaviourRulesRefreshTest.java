/*
 * Robolectric test, under the mcc003 qualifier, of the behaviour-check rules cache. It seeds the
 * stored rules with 500ms replaced by 300ms and a last fetch time one day back, starts the game,
 * and waits until the stored rules contain the server's 500ms text again.
 */
package com.ss.union.game.sdk.core.base.debug;

import static org.junit.Assert.assertTrue;

import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Debug mode (values-mcc003): the behaviour check's start reads its rules, and rules cached on an
 * earlier day are fetched again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc003")
public class BehaviourRulesRefreshTest {

    @Test
    public void rulesCachedOnAnEarlierDayAreFetchedAgain() throws Exception {
        SpUtils rules = SpUtils.getInstance("SP_NAME_BEHAVIOUR_CHECK");
        rules.putString("SP_KEY_BEHAVIOUR_CHECK_REGULAR", SdkServer.DETECTION_RULES.replace("500ms", "300ms"));
        // Sets the last fetch exactly one day earlier, 86,400,000 ms before now.
        rules.putLong("SP_KEY_LAST_FETCH_TIME", System.currentTimeMillis() - 24 * 3600 * 1000L);
        ExampleGame.start();
        assertTrue(ExampleGame.waitFor(() -> rules.getString("SP_KEY_BEHAVIOUR_CHECK_REGULAR").contains("500ms")));
    }
}
