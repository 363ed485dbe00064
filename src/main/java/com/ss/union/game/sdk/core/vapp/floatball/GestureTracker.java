/*
 * Generic over the dragged view type, so one down, move and up contract serves any float view.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

/**
 * 悬浮窗拖动手势的按下、移动、抬起
 */
interface GestureTracker<T> {
    void onDown(T view);

    void onMove(T view);

    void onUp(T view);
}
