package com.ss.union.game.sdk.core.age_tips;

import android.content.Context;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * The game's age rating (8, 12 or 16) as configured in its lg_age_tips_type resource.
 */
class AgeConfig {
    final int ageLevel;

    private AgeConfig(int ageLevel) {
        this.ageLevel = ageLevel;
    }

    /**
     * The context is not used. The level comes from ConfigManager.
     */
    static AgeConfig from(Context context) {
        return new AgeConfig(ConfigManager.AppConfig.ageTipsType());
    }

    /**
     * Any level above 0 counts as valid.
     */
    boolean isValid() {
        return ageLevel > 0;
    }
}
