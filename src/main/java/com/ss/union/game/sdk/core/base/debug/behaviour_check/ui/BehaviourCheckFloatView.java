/*
 * Shows a floating overlay window that lists behaviour-check events and docks to the left or right
 * screen edge, either collapsed or expanded. createView records the screen size, inflates the
 * layout and wires the views; show then calls applyDock, which restores the saved position and
 * dock state and runs the matching dock method. Each dock method swaps the background, shows or
 * hides the detail group, moves the window to the edge and saves its position into the static
 * sharedPosition, so a later instance starts where the last one was. Events arrive from
 * BehaviourCheckManager through a listener that posts additions to the main thread, and drag,
 * touch and orientation callbacks re-dock the window.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.ui;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.ui.floatview.BaseFloatView;
import com.ss.union.game.sdk.common.ui.floatview.FloatPosition;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.ui.LGScreenOrientationFrameLayout;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;

import com.ss.union.game.sdk.common.util.DebounceClickListener;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.DeviceUtil;
import com.ss.union.game.sdk.common.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自检工具悬浮窗
 */
public class BehaviourCheckFloatView extends BaseFloatView implements LGScreenOrientationFrameLayout.ScreenOrientationListener {

    TextView errorCountView;
    private View errorLayout;

    private LGScreenOrientationFrameLayout rootLayout;
    private TextView collapseView;
    private View detailGroup;

    /**
     * The edge the window sticks to and whether its detail group is shown; isExpanded counts both
     * *_EXPEND values as expanded.
     */
    enum DockPosition {
        LEFT_NORMAL, LEFT_EXPEND, RIGHT_NORMAL, RIGHT_EXPEND
    }

    int dockOffset = 0;
    DockPosition dockPosition = DockPosition.RIGHT_EXPEND;

    int minSize;
    int maxSize;

    ListView listView;
    FloatItemAdapter itemAdapter;
    private OwnerDataObserver dataObserver;

    boolean autoScroll = true;

    /**
     * Caches the one text view of a float list row, so getView does no lookup when a row is
     * rebound.
     */
    class ItemHolder {
        TextView contentView;

        public ItemHolder(View convertView) {

            contentView = convertView.findViewById(ResUtils.getId("lg_bc_float_item_content"));
        }
    }

    /**
     * The handler's message code for hiding the detail group; postHide sends it and
     * updateDetailVisibility cancels any that is still pending.
     */
    private static final int MSG_HIDE = 99;

    /**
     * Backs the flat event list in the float window; it copies the starting events, so later
     * additions come only through addItem, called from the observer.
     */
    class FloatItemAdapter extends BaseAdapter {

        private List<BehaviourCheckEvent> items = new ArrayList<>();

        public FloatItemAdapter(List<BehaviourCheckEvent> events) {
            // A null event list leaves the adapter empty instead of failing.
            if (events != null)
                this.items.addAll(events);
        }

        public void addItem(BehaviourCheckEvent item) {
            items.add(item);
            notifyDataSetChanged();
        }

        public void removeItem(int position) {
        }

        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BehaviourCheckEvent item = items.get(position);
            ItemHolder itemHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(ResUtils.getLayoutId("lg_bc_float_view_item"), parent, false);
                itemHolder = new ItemHolder(convertView);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // Severity picks both the colour and the source of the text: ERROR and WARNING show
            // the error's detail, GUIDE and any other severity show the message, and ERROR shows
            // only the prefix when its error is null.
            if (item.severity == BehaviourCheckEvent.Severity.ERROR) {
                itemHolder.contentView.setText("<!>" + (item.error != null ? item.error.detail : ""));
                itemHolder.contentView.setTextColor(Color.RED);
            } else if (item.severity == BehaviourCheckEvent.Severity.GUIDE) {
                itemHolder.contentView.setText("<!>" + item.message);
                itemHolder.contentView.setTextColor(Color.GREEN);
            } else if (item.severity == BehaviourCheckEvent.Severity.WARNING) {
                itemHolder.contentView.setText("<!>" + item.error.detail);
                itemHolder.contentView.setTextColor(Color.YELLOW);
            } else {
                itemHolder.contentView.setText("<!>" + item.message);
                itemHolder.contentView.setTextColor(Color.WHITE);
            }

            return convertView;
        }
    }

    @Override
    protected void createView() {

        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Stored independent of orientation so onScreenOrientationChanged can swap width and height
        // without measuring again, e.g. 1080x2340 gives min 1080 and max 2340.
        minSize = Math.min(width, height);
        maxSize = Math.max(width, height);

        // Inflated with attachToRoot false and then added explicitly, so initViews can find the
        // child views through container.
        View view = LayoutInflater.from(activity).inflate(ResUtils.getLayoutId("lg_bc_float_view"), container, false);
        container.addView(view);
        initViews();
    }

    @Override
    public void show() {
        // Docking is reapplied on every show, which restores the last saved position and dock
        // state.
        super.show();
        applyDock();
    }

    @Override
    public void destroy() {
        // Removes the observer registered in initViews before the base teardown, so no further
        // events reach this view's adapter.
        BehaviourCheckManager.getInstance().removeListener(dataObserver);
        super.destroy();
    }

    @Override
    protected void initLayoutParams() {
        super.initLayoutParams();
        // Drops the fullscreen flag and adds layout-in-screen, so the window is placed against the
        // whole screen and ignores screen decorations.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // Safe-area margins in pixels, used by onDrag to clamp the window and by getCurrentLeft
        // for the left dock; in landscape the left margin is 44dp only on devices with a notch.
        landscapeBounds.left = DeviceUtil.hasNotch(activity) ? DensityUtil.dp2px(44.0F) : 0;
        landscapeBounds.top = DensityUtil.dp2px(31.0F);
        landscapeBounds.right = 0;
        landscapeBounds.bottom = DensityUtil.dp2px(32.0F);

        portraitBounds.left = 0;
        portraitBounds.top = DensityUtil.dp2px(44.0F);
        portraitBounds.right = 0;
        portraitBounds.bottom = DensityUtil.dp2px(34.0F);

        // Deferred with post, so updateLayout runs on a later main-thread pass once this setup has
        // finished.
        container.post(new UpdateRunnable());
    }

    /**
     * The hide runs on the main looper through handler2, even when this is called from another
     * thread.
     */
    final void postHide() {
        handler2.sendEmptyMessage(MSG_HIDE);
    }


    private int getCurrentLeft() {
        return landscape ? landscapeBounds.left : portraitBounds.left;
    }

    /**
     * Each dock method sets the state first, then measures the container with unspecified specs
     * (0, 0), so that getMeasuredWidth matches the detail group's new visibility; only after that
     * does it move the window and save. Collapsed docks turn sliding on.
     */
    final void dockLeftNormal() {
        dockPosition = DockPosition.LEFT_NORMAL;
        rootLayout.setBackgroundResource(ResUtils.getDrawableId("lg_detection_left_normal_bg"));
        detailGroup.setVisibility(View.GONE);
        container.measure(0, 0);
        container.setSlideEnabled(true);
        animateToX(getCurrentLeft());
        collapseLayout();
        savePosition();
    }

    /**
     * Expanded docks turn sliding off, and onDrag also keeps x fixed while expanded, so only
     * vertical drags move an expanded window.
     */
    final void dockLeftExpanded() {
        dockPosition = DockPosition.LEFT_EXPEND;
        rootLayout.setBackgroundResource(ResUtils.getDrawableId("lg_behaviour_check_float_bg"));
        detailGroup.setVisibility(View.VISIBLE);
        container.measure(0, 0);
        container.setSlideEnabled(false);
        animateToX(getCurrentLeft());
        expandLayout();
        savePosition();
    }

    final void dockRightNormal() {
        dockPosition = DockPosition.RIGHT_NORMAL;

        rootLayout.setBackgroundResource(ResUtils.getDrawableId("lg_detection_right_normal_bg"));
        detailGroup.setVisibility(View.GONE);
        container.measure(0, 0);
        container.setSlideEnabled(true);
        // Puts the window's left edge at screenWidth minus its measured width, e.g. 1080 - 300 =
        // 780, so it sits flush with the right edge; the measure just above has to come first
        // because collapsed and expanded widths differ.
        animateToX(screenWidth - container.getMeasuredWidth());
        collapseLayout();
        savePosition();
    }

    final void dockRightExpanded() {
        dockPosition = DockPosition.RIGHT_EXPEND;
        rootLayout.setBackgroundResource(ResUtils.getDrawableId("lg_behaviour_check_float_bg"));
        detailGroup.setVisibility(View.VISIBLE);
        container.measure(0, 0);
        container.setSlideEnabled(false);
        animateToX(screenWidth - container.getMeasuredWidth());
        expandLayout();
        savePosition();
    }

    /**
     * Runs on every drag step: it hides the detail group when collapsed and cancels any queued
     * MSG_HIDE, so a pending hide does not fire in the middle of a drag.
     */
    private void updateDetailVisibility() {
        if (!isExpanded()) {
            detailGroup.setVisibility(View.GONE);
        }

        handler2.removeMessages(MSG_HIDE);

    }

    private boolean isExpanded() {
        return dockPosition == DockPosition.LEFT_EXPEND
                || dockPosition == DockPosition.RIGHT_EXPEND;
    }

    final void openDetailPage() {
        BCListFragment.tryLazyLoad();
    }


    /**
     * Position record shared by all instances through the static sharedPosition; -1 coordinates
     * mean nothing has been saved yet.
     */
    private static class SavedPosition implements FloatPosition {
        int posX = -1;
        int posY = -1;
        DockPosition dock = DockPosition.RIGHT_EXPEND;

        @Override
        public void setX(int x) {
            this.posX = x;
        }

        @Override
        public void setY(int y) {
            this.posY = y;
        }

        public void setDock(DockPosition dock) {
            this.dock = dock;
        }

        @Override
        public int getX() {
            return posX;
        }

        @Override
        public int getY() {
            return posY;
        }

        public DockPosition getDock() {
            return dock;
        }
    }


    private static SavedPosition sharedPosition = new SavedPosition();

    @Nullable
    @Override
    protected FloatPosition createPosition() {
        // Returns null; this view keeps its position in the static sharedPosition and not in a
        // FloatPosition from this hook.
        return null;
    }

    private void savePosition() {
        if (sharedPosition != null) {
            sharedPosition.setX(layoutParams.x);
            sharedPosition.setY(layoutParams.y);
            sharedPosition.setDock(dockPosition);
        }
    }

    private void restorePosition() {
        // Only strictly positive coordinates are restored, so both the -1 defaults and a window
        // saved at x or y of 0 keep the defaults that applyDock set just before.
        if (sharedPosition != null && sharedPosition.getX() > 0 && sharedPosition.getY() > 0) {
            layoutParams.x = sharedPosition.getX();
            layoutParams.y = sharedPosition.getY();
            dockPosition = sharedPosition.getDock();
        }
    }

    /**
     * Starts from a default of the right edge a quarter of the way down, e.g. screenHeight 2340
     * gives y 585, then lets restorePosition overwrite it with any saved position and dock.
     */
    final void applyDock() {

        container.measure(0, 0);

        layoutParams.x = screenWidth - container.getMeasuredWidth();
        layoutParams.y = screenHeight / 4;

        restorePosition();

        // These are separate ifs, but each dock method sets dockPosition to the value it was
        // entered with, so exactly one of them runs.
        if (dockPosition == DockPosition.RIGHT_EXPEND) {
            dockRightExpanded();
        }
        if (dockPosition == DockPosition.RIGHT_NORMAL) {
            dockRightNormal();
        }
        if (dockPosition == DockPosition.LEFT_EXPEND) {
            dockLeftExpanded();
        }
        if (dockPosition == DockPosition.LEFT_NORMAL) {
            dockLeftNormal();
        }
    }

    private void initViews() {
        rootLayout = findView("lg_bc_float_layout_root");
        collapseView = findView("lg_behaviour_check_view_collapse");
        collapseView.setOnClickListener(new OwnerClickListener());
        detailGroup = findView("lg_detection_float_view_group");

        errorCountView = findView("lg_bc_error_count");
        errorLayout = findView("lg_bc_error_layout");
        errorLayout.setOnClickListener(new ReloadClickListener());

        View showDetailView = findView("lg_behaviour_check_view_show_detail");
        showDetailView.setOnClickListener(new RefreshClickListener());

        rootLayout.setScreenOrientationListener(this);
        // Wrapped in DebounceClickListener, whose onSingleClick expands a collapsed window on the
        // edge it is already on.
        rootLayout.setOnClickListener(new DebounceClickListener(new ExpandDirectionClickListener()));
        listView = findView("lg_behaviour_check_float_list_view");

        // Seeds the adapter with the events recorded before this view existed, then scrolls to the
        // newest one.
        itemAdapter = new FloatItemAdapter(BehaviourCheckManager.getInstance().getEvents());
        listView.setAdapter(itemAdapter);
        listView.smoothScrollToPosition(itemAdapter.getCount() - 1);
        // The listener is added on every createView and removed again in destroy.
        BehaviourCheckManager.getInstance().addListener(dataObserver = new OwnerDataObserver());
        listView.setOnScrollListener(new ScrollStateListener());
    }


    private class ReloadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BCListFragment.tryLazyLoad();
        }
    }

    /**
     * Acts only on the collapsed states, so tapping the root while expanded does nothing here.
     */
    private class ExpandDirectionClickListener implements DebounceClickListener.IDebounceListener {
        @Override
        public void onSingleClick(View v) {
            if (dockPosition == DockPosition.RIGHT_NORMAL) {
                dockRightExpanded();
            } else if (dockPosition == DockPosition.LEFT_NORMAL) {
                dockLeftExpanded();
            }
        }
    }

    private class RefreshClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BCListFragment.tryLazyLoad();
        }
    }

    /**
     * The collapse button undoes the expand: an expanded dock returns to the collapsed dock on the
     * same edge.
     */
    private class OwnerClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (dockPosition == DockPosition.RIGHT_EXPEND) {
                dockRightNormal();
            } else if (dockPosition == DockPosition.LEFT_EXPEND) {
                dockLeftNormal();
            }
        }
    }

    /**
     * Bound to the main looper, so the hide message and the posted event additions both touch
     * views on the UI thread.
     */
    private ExpandHandler handler2 = new ExpandHandler(Looper.getMainLooper());

    private class ExpandHandler extends Handler {
        ExpandHandler(Looper loop) {
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_HIDE) {
                detailGroup.setVisibility(View.GONE);
            }
        }
    }

    private class UpdateRunnable implements Runnable {
        @Override
        public void run() {
            updateLayout();
        }
    }


    private void collapseLayout() {
    }

    private void expandLayout() {
    }

    private boolean landscape;


    /**
     * A collapsed window moves on both axes and an expanded one only vertically. y is clamped
     * between the top margin and the screen height minus the bottom margin minus the root's
     * height, e.g. 2340 - 102 - 400 = 1838 in portrait. In landscape a collapsed window's x is
     * also held at or right of the left margin, and the position is saved on every step.
     */
    @Override
    public void onDrag(int x, int y, int offsetX, int offsetY) {
        if (!isExpanded()) {
            layoutParams.x += offsetX;
        }
        layoutParams.y += offsetY;
        if (landscape) {

            if (!isExpanded()) {
                layoutParams.x = Math.max(landscapeBounds.left, layoutParams.x);
            }
            layoutParams.y = Math.max(landscapeBounds.top, layoutParams.y);
            layoutParams.y = Math.min(getScreenHeight(activity) - landscapeBounds.bottom - rootLayout.getMeasuredHeight(), layoutParams.y);
        } else {
            layoutParams.y = Math.max(portraitBounds.top, layoutParams.y);
            layoutParams.y = Math.min(getScreenHeight(activity) - portraitBounds.bottom - rootLayout.getMeasuredHeight(), layoutParams.y);
        }
        updateDetailVisibility();
        updateLayout();
        savePosition();
    }

    @Override
    public void onTouchDown(int x, int y) {
        super.onTouchDown(x, y);

        // Snaps the window to the edge of the half it is in and keeps its expanded or collapsed
        // state; an x of exactly half the screen width goes left.
        if (layoutParams.x > screenWidth / 2) {
            if (isExpanded()) {
                dockRightExpanded();
            } else {
                dockRightNormal();
            }
        } else {
            if (isExpanded()) {
                dockLeftExpanded();
            } else {
                dockLeftNormal();
            }
        }
    }

    static class Bounds {
        int left;
        int top;
        int right;
        int bottom;
    }

    private Bounds landscapeBounds = new Bounds();
    private Bounds portraitBounds = new Bounds();

    @Override
    public void onScreenOrientationChanged(Configuration newConfig) {
        // Swaps the stored shorter and longer sides without measuring again, then re-docks so that
        // right-edge and default positions use the new screenWidth and screenHeight.
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            screenWidth = maxSize;
            screenHeight = minSize;
        } else {
            screenWidth = minSize;
            screenHeight = maxSize;
        }
        applyDock();
    }

    private class ScrollStateListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        /**
         * Rows stack from the bottom only while the list is scrolled to its end, e.g. first 5 + 4
         * visible = 9 of 9 turns stacking on, while 3 + 4 = 7 of 9 turns it off.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem + visibleItemCount < totalItemCount) {
                listView.setStackFromBottom(false);
            } else {
                listView.setStackFromBottom(true);
            }
        }
    }

    /**
     * Forwards manager events into the adapter. onReset clears it directly on the calling thread,
     * while onEventAdded posts to the main-looper handler before touching the adapter and
     * scrolling.
     */
    private class OwnerDataObserver implements BehaviourCheckManager.BehaviourCheckListener {

        @Override
        public void onStart() {
        }

        @Override
        public void onReset() {
            itemAdapter.clearItems();
        }

        @Override
        public void onEventAdded(final BehaviourCheckEvent event) {
            // Posting keeps adapter changes and notifyDataSetChanged on the main thread, where the
            // list view must be updated.
            handler2.post(new Runnable() {
                @Override
                public void run() {
                    itemAdapter.addItem(event);
                    listView.smoothScrollToPosition(itemAdapter.getCount() - 1);
                }
            });
        }

        @Override
        public void onEventRemoved(int index) {
        }
    }

    /**
     * Looks up ids within the float container, which holds the inflated layout.
     */
    private <T extends View> T findView(String resName) {
        return container.findViewById(ResUtils.getId(resName));
    }
}
