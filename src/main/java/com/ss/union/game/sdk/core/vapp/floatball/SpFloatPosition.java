/*
 * Keeps the ball's saved x and y as separate ints in SpUtils under fixed keys, with no caching
 * here.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import com.ss.union.game.sdk.common.ui.floatview.FloatPosition;
import com.ss.union.game.sdk.common.util.SpUtils;

class SpFloatPosition implements FloatPosition {
    /**
     * Returned when nothing is saved; restorePosition treats a y of -1 as out of range and falls
     * back to the configured start.
     */
    public static final int DEFAULT_VALUE = -1;
    private static final String KEY_Y = "key_float_ball_y";
    private static final String KEY_X = "key_float_ball_x";

    @Override
    public void setY(int y) {
        SpUtils.getInstance().putInt(KEY_Y, y);
    }

    @Override
    public void setX(int x) {
        SpUtils.getInstance().putInt(KEY_X, x);
    }

    @Override
    public int getX() {
        return SpUtils.getInstance().getInt(KEY_X, DEFAULT_VALUE);
    }

    @Override
    public int getY() {
        return SpUtils.getInstance().getInt(KEY_Y, DEFAULT_VALUE);
    }
}
