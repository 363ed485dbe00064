/*
 * Turns raw touch events into three listener calls, remembering the last raw position between
 * events: onTouchUp on press, onDrag with the movement since the previous event, and onTouchDown
 * on release or cancel. Each handled event is consumed.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import android.view.MotionEvent;
import android.view.View;

/**
 * 把触摸事件换算成按下、拖动的位移和抬起，交给 TouchListener
 */
public class TouchProxy {

    public interface TouchListener {
        /** 手指按下 */
        void onTouchUp(int rawX, int rawY);

        void onDrag(int rawX, int rawY, int dx, int dy);

        /** 手指抬起或取消 */
        void onTouchDown(int rawX, int rawY);
    }

    private final TouchListener listener;
    private int lastX;
    private int lastY;

    public TouchProxy(TouchListener listener) {
        this.listener = listener;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onTouchUp(rawX, rawY);
                break;
            case MotionEvent.ACTION_MOVE:
                // dx and dy are measured from the previous handled event, e.g. last x 100 and now
                // 112 give dx 12; a move seen before any down measures from 0, 0.
                listener.onDrag(rawX, rawY, rawX - lastX, rawY - lastY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onTouchDown(rawX, rawY);
                break;
            // Other actions, such as a second finger, are not consumed and leave the last position
            // unchanged.
            default:
                return false;
        }
        // Updated after every handled action, so the first drag after a press measures from the
        // press point.
        lastX = rawX;
        lastY = rawY;
        return true;
    }
}
