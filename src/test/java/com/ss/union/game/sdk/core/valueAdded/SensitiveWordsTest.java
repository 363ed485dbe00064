/*
 * Checks that the added service's sensitive-word check passes on the verifier's result: 1 for text
 * holding no listed word, 0 when a listed word appears.
 */
package com.ss.union.game.sdk.core.valueAdded;

import static org.junit.Assert.assertEquals;

import com.bytedance.gameprotect.ContentVerifier;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SensitiveWordsTest {
    @Test
    public void sensitiveWordsGetTheVerifiersVerdict() throws Exception {
        ExampleGame.start();
        // The word list is set after start, so both checks below run against just "badword".
        ContentVerifier.getInstance().setWords(Arrays.asList("badword"));
        assertEquals(1, LGSDKDevKit.getAddedService().verifySensitiveWords("hello there"));
        // The expected result is 0 even though the case differs from the listed word, so matching
        // has to ignore case.
        assertEquals(0, LGSDKDevKit.getAddedService().verifySensitiveWords("a BadWord here"));
    }
}
