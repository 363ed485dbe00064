/*
 * Tracks drags of the float ball so it can show a delete zone and remove the ball when it is
 * released over that zone. The first onMove shows a DeleteAreaView through FloatViewManager, and
 * each move then marks the zone active or inactive depending on overlap. onUp tests overlap,
 * dismisses the zone and clears the field, and on overlap also dismisses the ball. The deleteArea
 * field is the only state, and it is non-null only between the first move and the release.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.app.Activity;
import android.graphics.Rect;

import com.ss.union.game.sdk.common.ui.floatview.FloatConfig;
import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;

/**
 * 拖动悬浮球时在页面底部显示删除区域，松手时悬浮球在删除区域内则移除悬浮球
 */
class ActivityGestureTracker implements GestureTracker<FloatBallView> {
    private final Activity activity;
    private DeleteAreaView deleteArea;

    ActivityGestureTracker(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDown(FloatBallView view) {
    }

    @Override
    public void onMove(FloatBallView view) {
        // The zone is created on the first move rather than on down, so a plain tap never shows
        // it.
        if (deleteArea == null) {
            deleteArea = FloatViewManager.getInstance().show(new FloatConfig(activity, DeleteAreaView.class));
        }
        if (isOverDeleteArea(view)) {
            deleteArea.setActive();
        } else {
            deleteArea.setInactive();
        }
    }

    @Override
    public void onUp(FloatBallView view) {
        // A press released without any move never created the zone, so there is nothing to test or
        // dismiss.
        if (deleteArea == null) {
            return;
        }
        // Overlap has to be read before the dismiss and reset below, because isOverDeleteArea
        // dereferences deleteArea, which becomes null two lines later.
        boolean delete = isOverDeleteArea(view);
        FloatViewManager.getInstance().dismiss(DeleteAreaView.class);
        // Clearing the field lets the next drag create a fresh zone on its first move.
        deleteArea = null;
        if (delete) {
            FloatViewManager.getInstance().dismiss(FloatBallView.class);
        }
    }

    private boolean isOverDeleteArea(FloatBallView view) {
        int width = deleteArea.container.getMeasuredWidth();
        int height = deleteArea.container.getMeasuredHeight();
        // The zone is centred horizontally and sits on the bottom edge; with screenWidth 1080 and
        // width 400, left is 340 and right is 740.
        int left = (deleteArea.screenWidth - width) / 2;
        Rect area = new Rect(left, deleteArea.screenHeight - height, left + width, deleteArea.screenHeight);
        // The ball's rectangle runs from its layout position out to its measured size, so even a
        // one-pixel overlap with the zone counts.
        return area.intersects(view.layoutParams.x, view.layoutParams.y,
                view.layoutParams.x + view.container.getMeasuredWidth(),
                view.layoutParams.y + view.container.getMeasuredHeight());
    }
}
