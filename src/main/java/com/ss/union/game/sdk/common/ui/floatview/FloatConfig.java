/*
 * Settings for creating a float view: the host activity, also kept as its context, the view class
 * to create, and a start position set through chainable setters.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import android.app.Activity;
import android.content.Context;

/**
 * 悬浮窗配置：宿主页面、悬浮窗类型及初始位置
 */
public class FloatConfig {
    public final Activity activity;
    public final Context context;
    public final Class<? extends BaseFloatView> viewClass;
    /**
     * Both start coordinates stay 0 until setX or setY is called.
     */
    public int initX;
    public int initY;

    public FloatConfig(Activity activity, Class<? extends BaseFloatView> viewClass) {
        this.activity = activity;
        this.context = activity;
        this.viewClass = viewClass;
    }

    public FloatConfig setX(int x) {
        this.initX = x;
        return this;
    }

    public FloatConfig setY(int y) {
        this.initY = y;
        return this;
    }
}
