/*
 * ConfigManager.init reads push keys from resources by name: a key that has a resource comes back
 * with its value, and one that has none keeps the empty-string default.
 */
package com.ss.union.game.sdk.core.base.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndStorageTest {

    @Test
    public void configReadsResourcesByNameAndKeepsDefaultsForMissingOnes() {
        ConfigManager.init();
        assertEquals("vivo-placeholder", ConfigManager.PushConfig.getVivo_app_key());
        assertEquals("", ConfigManager.PushConfig.getXm_app_id());
    }
}
