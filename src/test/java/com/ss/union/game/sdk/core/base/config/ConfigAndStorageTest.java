package com.ss.union.game.sdk.core.base.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigAndStorageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void configReadsResourcesByNameAndKeepsDefaultsForMissingOnes() {
        ConfigManager.init();
        assertEquals("vivo-placeholder", ConfigManager.PushConfig.getVivo_app_key());
        assertEquals("", ConfigManager.PushConfig.getXm_app_id());
    }

    @Test
    public void realNameFlagsAreStoredUntilCleared() {
        RealNameStorage.DeviceRealNameFlags.setIsAdult(true);
        assertTrue(app.getSharedPreferences("lg_game_real_name", Context.MODE_PRIVATE)
                .getBoolean("sp_key_real_name_device_is_adult", false));
        assertTrue(RealNameStorage.DeviceRealNameFlags.getIsAdult());

        RealNameStorage.clearDeviceFlags();
        assertFalse(RealNameStorage.DeviceRealNameFlags.getIsAdult());
    }
}
