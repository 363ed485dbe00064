/*
 * Floating detection ball that docks on the left or right screen edge and switches between a
 * collapsed and an expanded state, tracked in dockState. A click expands a collapsed ball or opens
 * the detail dialog. Each expansion queues MSG_AUTO_COLLAPSE on collapseHandler, and FloatHandler
 * collapses the ball after the delay. Drags move layoutParams within safe margins for the current
 * orientation, and touch-down snaps the ball to the edge of the half it is on. Orientation changes
 * swap screenWidth and screenHeight between the side lengths measured in createView, then reset
 * the position.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ss.union.game.sdk.common.ui.floatview.BaseFloatView;
import com.ss.union.game.sdk.common.ui.floatview.FloatPosition;

import com.ss.union.game.sdk.common.util.ClickListenerWrapper;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.NotchUtils;
import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * 自动检测 浮窗
 *
 */
public class LGAutomaticDetectionFloatView extends BaseFloatView implements LGScreenOrientationFrameLayout.ScreenOrientationListener {

    private LGScreenOrientationFrameLayout rootLayout;
    private TextView leftText;
    private TextView rightText;
    private static final String TAG = "LGAutomaticDetectionFloatView";
    /**
     * Delay before an expanded ball collapses, in milliseconds: 4 * 1000 = 4000 ms.
     */
    private static final int AUTO_COLLAPSE_DELAY = 4 * 1000;





    /**
     * Starts as RIGHT_NORMAL, matching the right-edge position that updatePosition sets.
     */
    DockState dockState = DockState.RIGHT_NORMAL;
    private boolean landscape;
    /**
     * 上下左右的安全区域
     */
    static class EdgeMargins {
        int bottom;
        int right;
        int top;
        int left;

    }

    enum DockState {
        LEFT_NORMAL,
        LEFT_EXPEND,
        RIGHT_NORMAL,
        RIGHT_EXPEND
    }

    /**
     * Safe margins for each orientation, filled in initLayoutParams; onDrag picks the set by
     * landscape, and leftEdgeX uses the left value.
     */
    private EdgeMargins landscapeMargins = new EdgeMargins();
    private EdgeMargins portraitMargins = new EdgeMargins();
    /**
     * 获取短边和长边
     */
    int shortSide;
    /**
     * Both are set once in createView from the screen size, and onScreenOrientationChanged assigns
     * them to screenWidth and screenHeight. For example, a 1080 x 2340 screen gives shortSide 1080
     * and longSide 2340.
     */
    int longSide;


    static final int MSG_AUTO_COLLAPSE = 99;


    private Handler collapseHandler = new FloatHandler(this,
            Looper.getMainLooper());





    /**
     * 启动自动收起的定时
     *
     */
    private void scheduleAutoCollapse() {
        // Each call queues another delayed message; collapseIfIdle removes any pending ones during
        // a drag.
        collapseHandler.sendEmptyMessageDelayed(MSG_AUTO_COLLAPSE, AUTO_COLLAPSE_DELAY);
    }

    /**
     * 获取左侧的边界位置
     * @return
     */
    private int leftEdgeX() {
        // In landscape on a device with a notch this is the 44 dp inset; otherwise it is 0.
        return landscape ? landscapeMargins.left : portraitMargins.left;
    }

    /**
     * 开始展开left
     *
     */
    final void expandLeft() {
        dockState = DockState.LEFT_EXPEND;
        rootLayout.setBackgroundResource(ResUtils.getDrawableByName("lg_detection_left_extend_bg"));
        leftText.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.GONE);
        //计算当前的view宽度
        container.measure(0, 0);

        //开启展开, 并更新handle
        animateToX(leftEdgeX());

        // Only the expand methods start the auto-collapse timer; the normal states never schedule
        // it.
        scheduleAutoCollapse();
    }

    /**
     * 左侧折叠
     *
     */
    final void showLeftNormal() {
        dockState = DockState.LEFT_NORMAL;
        rootLayout.setBackgroundResource(ResUtils.getDrawableByName("lg_detection_left_normal_bg"));
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        //计算当前的view宽度
        container.measure(0, 0);

        animateToX(leftEdgeX());
    }

    final void showRightNormal() {
        dockState = DockState.RIGHT_NORMAL;
        rootLayout.setBackgroundResource(ResUtils.getDrawableByName("lg_detection_right_normal_bg"));
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);
        //计算当前的view宽度
        container.measure(0, 0);


        // The container.measure(0, 0) just above uses spec 0, which is unspecified size, so the
        // measured width reflects the text visibility that was just changed. x = screenWidth minus
        // that width puts the ball's right side on the screen edge, for example 1080 - 120 = 960.
        animateToX(screenWidth - container.getMeasuredWidth());
    }

    /**
     * 展开右侧
     *
     */
    final void expandRight() {
        dockState = DockState.RIGHT_EXPEND;

        rootLayout.setBackgroundResource(ResUtils.getDrawableByName("lg_detection_right_extend_bg"));
        leftText.setVisibility(View.GONE);
        rightText.setVisibility(View.VISIBLE);
        //计算当前的view宽度
        container.measure(0, 0);

        // Same right-edge rule as showRightNormal, but the measurement now includes the visible
        // right text, so the ball sits further left.
        animateToX(screenWidth - container.getMeasuredWidth());
        scheduleAutoCollapse();
    }


    /**
     * 拖动时未展开则显示圆形图标, 并取消自动收起
     *
     */
    private void collapseIfIdle() {
        if (!isExpanded()) {
            // A collapsed ball shows a plain circle background while dragged; an expanded ball
            // keeps its look.
            rootLayout.setBackgroundResource(ResUtils.getDrawableByName("lg_circle_99000000"));
            leftText.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);
        }
        //清空定时任务
        collapseHandler.removeMessages(MSG_AUTO_COLLAPSE);

    }

    /**
     * 是否是展开状态
     *
     * @return
     */
    private boolean isExpanded() {
        return dockState == DockState.LEFT_EXPEND || dockState == DockState.RIGHT_EXPEND;
    }



    /**
     * 打开检测详情
     *
     */
    final void openDetail() {
        LGAutomaticDetectionDetailFragment.show();
    }




    /**
     * Resets the ball to the right edge at one third of the screen height, raised by 44 dp plus 33
     * dp; with screenHeight 1920, y is 640 minus both offsets. showRightNormal then sets
     * RIGHT_NORMAL and moves x to the right edge again.
     */
    final void updatePosition() {
        //计算当前的view宽度
        container.measure(0, 0);

        //贴右侧边
        layoutParams.x = screenWidth - container.getMeasuredWidth();
        //上边距 1/3, 再上移一段距离
        layoutParams.y = screenHeight / 3 -
                DensityUtil.dp2px(44f) -
                DensityUtil.dp2px(33f);

        showRightNormal();
    }


    private void bindViews() {
        rootLayout = findViewByName("lg_automatic_detection_float_layout_root");
        leftText = findViewByName("lg_detection_float_view_tv_left");
        rightText = findViewByName("lg_detection_float_view_tv_right");

        // Registers this view for orientation changes, which reach updatePosition through
        // onScreenOrientationChanged.
        rootLayout.setScreenOrientationListener(this);

        rootLayout.setOnClickListener(new ClickListenerWrapper(new FloatClickListener(this)));

    }


    /**
     * 初始化布局参数,尽量一次性处理
     */
    @Override
    protected void initLayoutParams() {
        super.initLayoutParams();


        // 去除布局的一些状态
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;

        // Only landscape on a notched device reserves a left inset; portrait reserves top and
        // bottom bands instead.
        landscapeMargins.left = NotchUtils.hasNotch(activity) ? DensityUtil.dp2px(44f) : 0;
        landscapeMargins.top = DensityUtil.dp2px(31f);
        landscapeMargins.right = 0;
        landscapeMargins.bottom = DensityUtil.dp2px(32f);

        portraitMargins.left = 0;
        portraitMargins.top = DensityUtil.dp2px(44f);
        portraitMargins.right = 0;
        portraitMargins.bottom = DensityUtil.dp2px(34f);

        // container.post runs InitPositionRunnable later on the UI thread, not during
        // initLayoutParams.
        container.post(new InitPositionRunnable(this));

    }

    /**
     * 初始化view
     *
     */
    @Override
    protected void createView() {
        int screenW = BaseFloatView.getScreenWidth(activity);
        int screenH = BaseFloatView.getScreenHeight(activity);
        shortSide = Math.min(screenW, screenH);
        longSide = Math.max(screenW, screenH);

        View rootView = LayoutInflater
                .from(activity)
                .inflate(ResUtils.getLayoutByName("lg_automatic_detection_float_view"), container, false);

        container.addView(rootView);

        // bindViews must follow addView because findViewByName searches only inside container.
        bindViews();

    }

    @Nullable
    @Override
    protected FloatPosition createPosition() {
        return null;
    }



    @Override
    public void onDrag(int x, int y, int dx, int dy) {
        // An expanded ball keeps its x while dragged and moves only vertically; a collapsed ball
        // also follows dx.
        if (!isExpanded()) {
            layoutParams.x += dx;
        }
        layoutParams.y += dy;


        // 处理一下方向和全局坐标变换
        if (landscape) {

            if (!isExpanded()) {
                // x is kept at or to the right of the landscape left inset; portrait leaves x
                // unclamped.
                layoutParams.x = Math.max(landscapeMargins.left, layoutParams.x);
            }

            // y is clamped between the top margin and the screen height minus the bottom margin
            // and the ball height. For example, with a 1080 px height, a 100 px bottom margin and
            // a 120 px ball, the maximum y is 860.
            layoutParams.y = Math.max(landscapeMargins.top, layoutParams.y);
            //高度需要考虑到底部navBar安全区以及悬浮球的高度
            layoutParams.y = Math.min(getScreenHeight(activity) - landscapeMargins.bottom - rootLayout.getMeasuredHeight(), layoutParams.y);
        } else {
            //处理状态栏
            layoutParams.y = Math.max(portraitMargins.top, layoutParams.y);
            //底部对齐
            layoutParams.y = Math.min(getScreenHeight(activity) - portraitMargins.bottom - rootLayout.getMeasuredHeight(), layoutParams.y);
        }



        //图标收起
        collapseIfIdle();

        // collapseIfIdle runs on every drag step, so no auto-collapse fires in the middle of a
        // drag.
        updateLayout();

    }

    /**
     * 按照 x 方向决定展开左右
     * 和吸附一样的处理, 根据中间线进行分割
     *
     * @param x
     * @param y
     */
    @Override
    public void onTouchDown(int x, int y) {
        super.onTouchDown(x, y);
        // The ball's x against half the screen width picks the side: with screenWidth 1080, x 600
        // is past 540, so the ball docks right. The current expanded or normal state is kept and
        // reapplied on that side, which also restarts the collapse timer for an expanded ball.
        if (layoutParams.x > screenWidth / 2) {
            if (isExpanded()) {
                expandRight();
            } else {
                showRightNormal();
            }
        } else {
            if (isExpanded()) {
                expandLeft();
            } else {
                showLeftNormal();
            }
        }


    }

    @Override
    public void onScreenOrientationChanged(Configuration newConfig) {
        //横屏为 true
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (landscape) {
            //横屏, 横向为长边, 竖向为短边
            screenWidth = longSide;
            screenHeight = shortSide;
        } else {
            //竖向, 横向为短边, 接受相反的结果
            screenWidth = shortSide;
            screenHeight = longSide;
        }

        //更新位置
        updatePosition();

    }

    private <T extends View> T findViewByName(String resName) {
        // Searches only inside container, so it finds views only after createView has added the
        // inflated layout.
        return container.findViewById(ResUtils.getIdByName(resName));
    }
}
