/*
 * Draggable floating ball that switches between a plain icon and an ad-voucher mode, where a
 * sector menu with volume, use and vapp buttons replaces the icon. The fields mode,
 * pendingCollapse, showRedDots, rewardCallback and collapseRunnable, plus the inherited handler,
 * are shared with the listener and runnable classes, which drive timed collapse, snapping and
 * re-showing. tryShowAdVolume stores the reward callback and calls enterAdMode. exitAdMode tears
 * ad mode down, shifts the position and re-adds the plain ball after 100 ms. The x limits depend
 * on mode, so clampX, isOutOfBounds and onTouchDown use different bounds in each mode.
 */
package com.ss.union.game.sdk.core.vapp.floatball;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ss.union.game.sdk.common.ui.floatview.BaseFloatView;
import com.ss.union.game.sdk.common.ui.floatview.ConfigChangeListener;
import com.ss.union.game.sdk.common.ui.floatview.FloatConfig;
import com.ss.union.game.sdk.common.ui.floatview.FloatPosition;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.browser.BrowserFragment;
import com.ss.union.game.sdk.core.glide.Glide;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.vapp.VAppManager;
import com.ss.union.game.sdk.core.vapp.VLog;
import com.ss.union.game.sdk.core.vapp.buoy.sector.SectorFrameLayout;
import com.ss.union.game.sdk.core.vapp.callback.LGAdVolumeRewardCallBack;

/**
 * 悬浮球
 */
public class FloatBallView extends BaseFloatView implements ConfigChangeListener {
    private Configuration configuration;
    /**
     * dp shifts between modes: enterAdMode lifts y by OFFSET_Y, and exitAdMode moves x right by
     * OFFSET_X and y down by OFFSET_Y.
     */
    private static final int OFFSET_X = 56;
    private static final int OFFSET_Y = 58;
    private GestureTracker<FloatBallView> gestureTracker;

    /**
     * isAdMode is true for both AD_ values.
     */
    enum Mode {
        NORMAL, //普通模式
        AD_EXPAND_MODE, //广告卷模式展开
        AD_COLLAPSE_MODE //广告卷模式收起，未使用广告卷
    }

    SectorFrameLayout sectorLayout = null;


    ImageView volumeStateIcon = null;
    // 发起广告卷悬浮按钮
    private View adVolumeUseView = null;
    private ImageView vappButton = null;
    ImageView ballIcon = null;

    // 是否开启自动旋转
    private boolean autoOrientation = false;

    /**
     * Posted by addViewAndWatch after getDismissDelay; onTouchUp cancels it, and running it sets
     * this field to null.
     */
    Runnable clearPending = new ClearPendingRunnable(this);

    Mode mode = Mode.NORMAL;
    /**
     * True while a timed collapse is in flight; AdModeListener.onCollapsed reads and clears it.
     */
    boolean pendingCollapse = false;

    /**
     * Read by updateRedDots; cleared by collapse, expand-within-free-count and volume taps.
     */
    boolean showRedDots = true;

    /**
     * Ad-mode entries counted today, loaded in createView and incremented and saved on each
     * enterAdMode.
     */
    private int todayTimes = 0;

    /**
     * Set by tryShowAdVolume; null means no unconsumed voucher, so use-button taps are ignored.
     */
    LGAdVolumeRewardCallBack rewardCallback;
    private View useTipsView = null;

    /**
     * One shared instance, so removeCallbacks can cancel it before it is posted again.
     */
    Runnable collapseRunnable = new CollapseRunnable(this);


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Without the auto-orientation resource flag, configuration changes are ignored.
        if (!autoOrientation) {
            VLog.info("悬浮球不会自动旋转，返回");
            return;
        }
        VLog.info("悬浮球开始自动旋转");
        // OrientationRunnable re-reads the screen size and repositions after 200 ms.
        handler.postDelayed(new OrientationRunnable(this), 200);
        if (configuration.orientation != newConfig.orientation) {
            this.configuration = newConfig;
        }
    }


    final void removeUseTips() {
        // Removes the tips window added by showUseTips; if removeView throws, the error is
        // swallowed and the reference is kept.
        try {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null && useTipsView != null) {
                wm.removeView(useTipsView);
                useTipsView = null;
            }
        } catch (Throwable e) {
        }
    }

    private void enableSlide() {
        container.setSlideEnabled(true);
        sectorLayout.reset();
    }

    private void loadAutoOrientation() {
        autoOrientation = ResUtils.getBoolean("lg_dan_juan_float_ball_auto_orientation_rotate", false);
    }


    /**
     * Uses the saved position when its y lies strictly inside the screen, snapping x to the nearer
     * edge. Otherwise it uses config.initX/initY when both are strictly inside the screen, else
     * leaves layoutParams unchanged. Example: width 1080, container 100, saved x 600: 600 > 540 -
     * 50 = 490, so x becomes getRightX().
     */
    private void restorePosition() {
        FloatPosition position = savedPosition;
        int x = -1;
        int y = -1;
        if (position != null) {
            x = position.getX();
            y = position.getY();
        }
        VLog.info(getTag(), "restoreXYState mSaveLastX: " + x + ",mSaveLastY: " + y);
        // SpFloatPosition returns -1 when nothing is saved, which fails this check.
        if (isYInRange(y)) {
            layoutParams.x = x;
            layoutParams.y = y;
            //贴边
            if (layoutParams.x > screenWidth / 2 - container.getMeasuredWidth() / 2) {
                layoutParams.x = getRightX();
            } else {
                layoutParams.x = getLeftX();
            }
            // Keeps x between the two edges; if getRightX is below getLeftX, the result is
            // getLeftX.
            layoutParams.x = Math.min(getRightX(), layoutParams.x);
            layoutParams.x = Math.max(getLeftX(), layoutParams.x);
            return;
        }
        FloatConfig config = this.config;
        if (config == null) {
            return;
        }
        boolean x_in_range = config.initX > 0 && config.initX < getScreenWidth(activity);
        boolean y_in_range = config.initY > 0 && config.initY < getScreenHeight(activity);
        if (x_in_range && y_in_range) {
            layoutParams.x = config.initX;
            layoutParams.y = config.initY;
        }
    }

    final void openClickUrl() {
        // Opens the configured click URL in a browser dialog; failures are only printed.
        try {
            BrowserFragment.showDialog(GameOptionApplier.OptionPrefs.FloatBallConfig.getClickUrl(), "", true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * In ad mode the right limit is screenWidth - 106dp whatever the container width; in normal
     * mode the container keeps an 8dp gap from the right edge.
     */
    private int getMaxX() {
        if (isAdMode()) {
            return screenWidth - dpToPx(106);
        } else {
            return screenWidth - container.getWidth() - dpToPx(8);
        }
    }

    /**
     * In ad mode the left limit is -48dp, so part of the view sits off the left edge.
     */
    private int getMinX() {
        if (isAdMode()) {
            return -dpToPx(48);
        }
        // 两侧都留出8dp
        return dpToPx(8);
    }

    final boolean isOutOfBounds() {
        return layoutParams.x < getMinX() || layoutParams.x > getMaxX();
    }

    /**
     * Clamps x into [getMinX, getMaxX] for the current mode and pushes the layout only when x
     * changed.
     */
    final void clampX() {
        // 防止超界
        boolean post = false;
        if (layoutParams.x < getMinX()) {
            layoutParams.x = getMinX();
            post = true;
        } else if (layoutParams.x > getMaxX()) {
            layoutParams.x = getMaxX();
            post = true;
        }
        if (post) {
            updateLayout();
        }
    }

    /**
     * Clears FLAG_FULLSCREEN and sets FLAG_LAYOUT_IN_SCREEN on the params; they take effect on the
     * next layout update.
     */
    private void updateWindowFlags() {
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
    }

    final void updateDirection() {
        if (isRightSide()) {
            sectorLayout.setDirectionRight(true);
        } else {
            sectorLayout.setDirectionRight(false);
        }
    }

    /**
     * Compares the window's left x, not its centre, with half the screen width.
     */
    private boolean isRightSide() {
        return layoutParams.x > screenWidth / 2;
    }

    private void refreshSector() {
        sectorLayout.toggle();
    }

    private void showSectorMenu() {
        sectorLayout.setVisibility(View.VISIBLE);
        ballIcon.setVisibility(View.GONE);
        refreshSector();
    }

    private int getMenuX() {
        return screenWidth - dpToPx(103);
    }

    private int getTipsX() {
        return screenWidth - dpToPx(103);
    }

    /**
     * enterAdMode increments first, so from a stored count of 0 the first two entries of a day
     * (counts 1 and 2) expand the menu and later ones start collapsed.
     */
    private boolean isWithinFreeTimes() {
        return todayTimes <= 2;
    }

    /**
     * Shows at most one dot, on the side facing the screen centre: the left dot when the ball is
     * on the right half, the right dot otherwise.
     */
    final void updateRedDots() {
        View leftDot = sectorLayout.findViewById(ResUtils.getId("lg_red_dot_left"));
        View rightDot = sectorLayout.findViewById(ResUtils.getId("lg_red_dot_right"));
        if (!showRedDots) {
            leftDot.setVisibility(View.GONE);
            rightDot.setVisibility(View.GONE);
        } else {
            if (isRightSide()) {
                leftDot.setVisibility(View.VISIBLE);
                rightDot.setVisibility(View.GONE);
            } else {
                leftDot.setVisibility(View.GONE);
                rightDot.setVisibility(View.VISIBLE);
            }
        }
    }

    private void incrementTodayTimes() {
        todayTimes++;
        VAppManager.saveTodayTimes(todayTimes);
    }

    private int loadTodayTimes() {
        return VAppManager.getTodayTimes();
    }


    final boolean isAdMode() {
        return mode == Mode.AD_COLLAPSE_MODE || mode == Mode.AD_EXPAND_MODE;
    }

    /**
     * Replaces any previous tips with a 180x48dp window above the use button. It aligns to the
     * button's left edge, or to its right edge when the ball is on the right half. Example on the
     * right: button at x 900 and width 96 gives leftX = 996 - 180dp, and y is the button top minus
     * 48dp minus 5dp.
     */
    final void showUseTips() {
        try {
            // 新的广告卷模式，展示点击提示
            removeUseTips();

            int tipsId = ResUtils.getLayoutId("lg_v_floatball_ad_use_tips");
            final View view = LayoutInflater.from(activity).inflate(tipsId, null);
            useTipsView = view;
            final View tipsViewTag = view.findViewById(ResUtils.getId("lg_v_use_ad_tips_ll"));
            if (isRightSide()) {
                tipsViewTag.setBackgroundResource(ResUtils.getDrawableId("lg_v_ad_use_tips_bg_right"));
                tipsViewTag.setPadding(0, 0, 0, 0);
            }
            final int width = dpToPx(180);
            final int height = dpToPx(48);
            int[] locations = new int[2];
            adVolumeUseView.getLocationOnScreen(locations);
            int leftX = locations[0];
            int topY = locations[1];
            //判断是在左边还是右边
            if (isRightSide()) {
                // 在右边，弹窗从右边开始画
                leftX = leftX + adVolumeUseView.getWidth() - width;
            }
            topY = topY - height;
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.x = leftX;
            params.y = topY - dpToPx(5);
            params.gravity = Gravity.TOP | Gravity.START;
            params.width = width;
            params.height = height;
            params.format = PixelFormat.RGBA_8888;
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // FLAG_NOT_FOCUSABLE leaves key input with the app window; FLAG_LAYOUT_NO_LIMITS lets
            // the tips extend past the screen bounds.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            final WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                windowManager.addView(view, params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Pending callbacks are cleared before mode becomes NORMAL, so no ad-mode timer fires
     * afterward. The view is then detached and ShowBallRunnable re-adds it 100 ms later with the
     * shifted position. The reward callback is dropped, so a pending consume success no longer
     * rewards.
     */
    public void exitAdMode() {
        if (!isAdMode()) {
            return;
        }
        // 退出广告卷模式，回到正常模式
        removeUseTips();
        cancelAnimation();
        enableSlide();
        handler.removeCallbacksAndMessages(null);
        mode = Mode.NORMAL;
        sectorLayout.setVisibility(View.GONE);
        ballIcon.setVisibility(View.GONE);
        // Reverses the OFFSET_Y lift from enterAdMode and moves x right by OFFSET_X.
        layoutParams.x += dpToPx(OFFSET_X);
        layoutParams.y += dpToPx(OFFSET_Y);
        detachFromWindow();
        handler.postDelayed(new ShowBallRunnable(this), 100);
        rewardCallback = null;
    }

    @Override
    protected void addViewAndWatch() {
        super.addViewAndWatch();
        // After each add, clearPending snaps the ball to the edge once the dismiss delay passes.
        handler.postDelayed(clearPending, getDismissDelay());
    }


    @Override
    protected void onPositioned() {
        // Applies the saved or configured position after the base class positions the window, then
        // sets the window flags.
        super.onPositioned();
        restorePosition();
        updateWindowFlags();
    }

    @Override
    protected void createView() {
        // Inflates the ball layout, binds its child views and loads today's ad-mode count.
        int layout = ResUtils.getLayoutId("lg_v_floatball_layout");
        View view = LayoutInflater.from(activity).inflate(layout, container, false);
        container.addView(view);

        initViews();
        initTodayTimes();
    }

    protected int getRightX() {
        // Normal-mode right edge: the container keeps an 8dp gap, using its measured width.
        return screenWidth - container.getMeasuredWidth() - dpToPx(8);
    }

    protected int getLeftX() {
        return dpToPx(8);
    }

    /**
     * These ids must exist in the inflated layout, as sectorLayout and ballIcon are used directly
     * afterward.
     */
    protected void initViews() {
        sectorLayout = container.findViewById(ResUtils.getId("lg_v_sector_layout"));
        volumeStateIcon = container.findViewById(ResUtils.getId("lg_iv_ad_volume_state"));
        View mainTips = container.findViewById(ResUtils.getId("lg_v_sector_main_menu"));
        sectorLayout.setMainView(mainTips);

        ballIcon = container.findViewById(ResUtils.getId("lg_iv_ball"));
        // 绑定广告卷按钮
        adVolumeUseView = container.findViewById(ResUtils.getId("lg_iv_ad_volume_use"));
        vappButton = container.findViewById(ResUtils.getId("lg_iv_ad_volume_vapp"));
        ballIcon.setOnClickListener(new BallClickListener(this));
        // 加载渠道第三方图标
        loadIcon(ballIcon);
    }

    protected void initTodayTimes() {
        todayTimes = loadTodayTimes();
    }

    /**
     * Counts the entry, clears all timers, hides the ball icon and shows the sector. Within the
     * free count it expands the sector; otherwise it starts collapsed with red dots and detaches
     * from the window. It then installs the listeners, snaps x to the nearer ad-mode edge and
     * lifts y by OFFSET_Y. If the container is not attached, it posts ExpandCheckRunnable to
     * re-add the view after 100 ms.
     */
    public void enterAdMode() {
        // 进入广告卷模式
        layoutParams.alpha = 1f;
        incrementTodayTimes();
        updateDirection();
        cancelAnimation();
        handler.removeCallbacksAndMessages(null);
        mode = Mode.AD_EXPAND_MODE;
        // 隐藏悬浮球
        ballIcon.setVisibility(View.GONE);
        // 显示SectorFrameLayout
        sectorLayout.setVisibility(View.VISIBLE);
        volumeStateIcon.setImageResource(ResUtils.getDrawableId("lg_v_float_ad_mode_volume_open"));
        if (isWithinFreeTimes()) {
            mode = Mode.AD_EXPAND_MODE;
            // 更新红点
            showRedDots = false;
            sectorLayout.toggle();
        } else {
            mode = Mode.AD_COLLAPSE_MODE;
            detachFromWindow();
            showRedDots = true;
            sectorLayout.setBackground(null);
        }

        updateRedDots();
        sectorLayout.setStateListener(new AdModeListener(this));
        volumeStateIcon.setOnClickListener(new AdVolumeClickListener(this));

        // 贴到左右边缘
        layoutParams.x = layoutParams.x > screenWidth / 2 ? getMaxX() : getMinX();
        layoutParams.y -= dpToPx(OFFSET_Y);
        if (!container.isAttachedToWindow()) {
            handler.postDelayed(new ExpandCheckRunnable(this), 100);
        } else {
            updateLayout();
        }
        adVolumeUseView.setOnClickListener(new AdVolumeUseListener(this));
        loadIcon(vappButton);
        vappButton.setOnClickListener(new VappClickListener(this));
    }

    private boolean isYInRange(int y) {
        return y > 0 && y < screenHeight;
    }

    @Override
    protected FloatPosition createPosition() {
        // Saved coordinates are stored through SpFloatPosition.
        return new SpFloatPosition();
    }

    @Override
    public void onTouchUp(int rawX, int rawY) {
        VLog.info(getTag(), "onDown   x: " + layoutParams.x + ",y: " + layoutParams.y);
        // Cancels the pending edge snap, restores full opacity and clamps x before the base
        // handling, then notifies the gesture tracker.
        if (clearPending != null) {
            handler.removeCallbacks(clearPending);
        }
        layoutParams.alpha = 1f;
        clampX();
        super.onTouchUp(rawX, rawY);
        gestureTracker.onDown(this);
    }

    @Override
    protected void init(FloatConfig config) {
        super.init(config);
        // Keeps the starting configuration for onConfigurationChanged; destroy undoes the listener
        // and the FloatBallManager registration.
        configuration = config.context.getResources().getConfiguration();
        FloatBallManager.getInstance().register(this);
        gestureTracker = new ActivityGestureTracker(activity);
        container.addConfigChangeListener(this);
        // 加载
        loadAutoOrientation();
    }

    @Override
    public void onDrag(int deltaX, int originX, int deltaY, int originY) {
        VLog.info(getTag(), "onMove   x: " + layoutParams.x + ",y: " + layoutParams.y);
        super.onDrag(deltaX, originX, deltaY, originY);
        // Clears FLAG_LAYOUT_NO_LIMITS after the base class has moved the window.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        gestureTracker.onMove(this);
    }

    @Override
    public void onTouchDown(int rawX, int rawY) {
        super.onTouchDown(rawX, rawY);
        VLog.info(getTag(), "onUp   x: " + layoutParams.x + ",y: " + layoutParams.y);
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        updateWindowFlags();
        // Picks the edge by comparing x with half the screen width and animates to that mode's
        // limit.
        if (layoutParams.x > screenWidth / 2) {
            animateToX(getMaxX()).addListener(new SlideRightListener(this));
        } else {
            animateToX(getMinX()).addListener(new SlideLeftListener(this));
        }
        gestureTracker.onUp(this);
    }

    /**
     * 加载渠道第三方图标
     */
    private void loadIcon(ImageView imageView) {
        // An empty icon URL leaves the inflated image; otherwise Glide uses the default ball
        // drawable as placeholder and error image.
        String url = GameOptionApplier.OptionPrefs.FloatBallConfig.getIcon();
        if (!TextUtils.isEmpty(url)) {
            Glide.with(activity).load(url)
                    .placeholder(ResUtils.getDrawableId("lg_v_float_ball_bg"))
                    .error(ResUtils.getDrawableId("lg_v_float_ball_bg"))
                    .centerInside()
                    .into(imageView);
        }
    }

    /**
     * 页面销毁，去掉配置变化的监听
     */
    @Override
    public void destroy() {
        container.removeConfigChangeListener(this);
        super.destroy();
        FloatBallManager.getInstance().unregister();
        // The touch handlers use gestureTracker, so they must not run after destroy.
        gestureTracker = null;
    }


    /**
     * 告知悬浮球有广告卷，可以尝试是否自动弹出悬浮球
     */
    public void tryShowAdVolume(Context context, LGAdVolumeRewardCallBack rewardCallBack) {
        VLog.info(getTag(), "tryShowAdVolumeInRewardVideoScene ");
        // A second call while in ad mode is ignored and keeps the first callback.
        if (isAdMode()) {
            VLog.info(getTag(), "已经是广告模式了");
            return;
        }
        // 直接进入广告卷模式
        this.rewardCallback = rewardCallBack;
        enterAdMode();

    }

}
