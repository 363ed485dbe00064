/*
 * Callback for a configuration change, such as a rotation, with the new configuration.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import android.content.res.Configuration;

public interface ConfigChangeListener {
    void onConfigurationChanged(Configuration newConfig);
}
