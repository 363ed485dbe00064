/*
 * Calls a floating view answers: show, hide, destroy, and destroyed state.
 */
package com.ss.union.game.sdk.common.ui.floatview;

/**
 * 生命周期
 */
public interface FloatViewLifecycle {
    /**
     * 关闭
     */
    void destroy();

    /**
     * 显示
     */
    void show();

    /**
     * 不显示
     */
    void hide();

    boolean isDestroyed();

}
