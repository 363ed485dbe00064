/*
 * Lets children receive taps and short touches, but once a finger moves past 8dp it takes over the
 * gesture and feeds it to a TouchProxy, so the whole floating view can be dragged. Turning slide
 * off restores ordinary FrameLayout touch handling. The layout also relays configuration changes
 * to registered listeners.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拦截滑动事件并交给TouchProxy处理的FrameLayout
 */
public class NoScrollFrameLayout extends FrameLayout {
    private TouchProxy touchProxy;
    private List<ConfigChangeListener> listeners = new ArrayList<>();
    private boolean slideEnabled = true;
    private MotionEvent downEvent;
    private int downX;
    private int downY;

    public NoScrollFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public void addConfigChangeListener(ConfigChangeListener listener) {
        listeners.add(listener);
    }

    public void removeConfigChangeListener(ConfigChangeListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Listeners are notified after the frame layout has handled the change itself.
        for (ConfigChangeListener listener : listeners) {
            listener.onConfigurationChanged(newConfig);
        }
    }

    public NoScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoScrollFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slideEnabled) return super.onInterceptTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) ev.getRawX();
            downY = (int) ev.getRawY();
            // A copy is kept because the framework reuses the original event; the copy is replayed
            // if the gesture is intercepted later.
            this.downEvent = MotionEvent.obtain(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            int moveX = (int) ev.getRawX();
            int moveY = (int) ev.getRawY();
            // The slop compares raw screen coordinates. At density 3 it is 24px, so a move from
            // (100,200) to (130,205) exceeds it on x and is intercepted.
            int touchSlop = DensityUtil.dp2px(8.0F);
            if (Math.abs(moveX - downX) > touchSlop || Math.abs(moveY - downY) > touchSlop) {
                // Returning true sends children a cancel and routes the rest of the gesture to
                // onTouchEvent.
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            downEvent = null;
        }

        // no interception
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!slideEnabled) return super.onTouchEvent(ev);

        // dispatch the saved down event after intercepting
        if (downEvent != null) {
            // The proxy never saw the down event that went to a child, so it is replayed once
            // before the first intercepted event.
            touchProxy.onTouchEvent(this, downEvent);
            downEvent = null;
        }

        touchProxy.onTouchEvent(this, ev);
        // Consumes every event while slide is enabled, so the rest of the gesture keeps arriving
        // here.
        return true;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    public void setTouchProxy(TouchProxy touchProxy) {
        this.touchProxy = touchProxy;
    }
}
