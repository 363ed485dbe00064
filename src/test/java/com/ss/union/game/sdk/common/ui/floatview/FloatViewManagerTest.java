/*
 * Shows a float view through FloatViewManager, drags it with raw touch events, lets it snap to the
 * screen edge and then dismisses it. TestFloatView supplies a 100x100 child and no custom
 * position, and schedules a dismiss on each touch down. The test reads the view's layoutParams.x
 * at each stage: it starts on the right half of the screen, follows the finger during the drag,
 * and sits at -50 after the release and three seconds of looper time.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatViewManagerTest {

    public static class TestFloatView extends BaseFloatView {
        @Override
        protected void createView() {
            container.addView(new View(activity), new FrameLayout.LayoutParams(100, 100));
        }

        /**
         * Returning null leaves placement to the base class, and the first assertion then expects
         * the view to start on the right half of the screen.
         */
        @Override
        protected FloatPosition createPosition() {
            return null;
        }

        @Override
        public void onTouchDown(int x, int y) {
            super.onTouchDown(x, y);
            scheduleDismiss();
        }
    }

    /**
     * Builds a one-off MotionEvent at the given coordinates in the container, dispatches it, and
     * recycles it afterwards.
     */
    private static void touch(View view, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void showDragSnapToEdgeAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TestFloatView view = FloatViewManager.getInstance().show(new FloatConfig(activity, TestFloatView.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(view, FloatViewManager.getInstance().getFloatView(TestFloatView.class));
        int startX = view.layoutParams.x;
        assertTrue(startX > view.screenWidth / 2);

        // The finger goes down 10 px right of the view's x, and the drag keeps that offset: a
        // finger at 60 puts the view at 60 - 10 = 50.
        touch(view.container, MotionEvent.ACTION_DOWN, startX + 10, 200);
        touch(view.container, MotionEvent.ACTION_MOVE, startX - 90, 200);
        touch(view.container, MotionEvent.ACTION_MOVE, 60, 200);
        assertEquals(50, view.layoutParams.x);
        touch(view.container, MotionEvent.ACTION_UP, 60, 200);
        // The finger lifts at x 60, left of centre, and three seconds of fake time let the snap
        // finish, leaving the view at -50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(-50, view.layoutParams.x);

        FloatViewManager.getInstance().dismiss(TestFloatView.class);
        assertTrue(view.isDestroyed());
        assertNull(FloatViewManager.getInstance().getFloatView(TestFloatView.class));
    }
}
