/*
 * Read and write access to a float view's saved x and y position.
 */
package com.ss.union.game.sdk.common.ui.floatview;

/**
 * 悬浮窗位置的保存与恢复
 */
public interface FloatPosition {
    void setX(int x);

    void setY(int y);

    int getX();

    int getY();
}
