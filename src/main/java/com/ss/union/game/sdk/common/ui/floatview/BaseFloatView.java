/*
 * Base class for a floating view placed in its activity's window through WindowManager and dragged
 * by touch. FloatViewManager drives it in a fixed order. First, init() stores the config,
 * activity, container and window manager. Then setup() lets the subclass build its content and
 * sizes and places it. Finally, addViewAndWatch() attaches the container and registers an
 * ActivityWatcher that shows, hides and destroys it along with the activity. Touches reach
 * onTouchDown, onDrag and onTouchUp through TouchProxy. layoutParams is the shared state that
 * drags, slides and updateLayout() all write through.
 */
package com.ss.union.game.sdk.common.ui.floatview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 悬浮窗
 */
public abstract class BaseFloatView implements FloatViewLifecycle, TouchProxy.TouchListener {
    /**
     * Length in milliseconds of an edge-slide animation.
     */
    private static final int DEFAULT_DURATION = 100;
    /**
     * Delay in milliseconds before DismissTask runs after scheduleDismiss().
     */
    private static final int DEFAULT_DELAY = 2000;
    public static final int PADDING = 8;
    public static final int MARGIN = 8;

    public NoScrollFrameLayout container;
    public Handler handler;
    public Activity activity;
    protected FloatConfig config;
    public WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    public int screenWidth;
    public int screenHeight;
    /**
     * Created with this view as its listener and handed to the container in init(), so drags the
     * container intercepts arrive here.
     */
    protected TouchProxy touchProxy;
    private Animator animator;
    /**
     * May be null; createPosition() supplies it, and slideToEdge() records the pre-slide
     * coordinates into it.
     */
    @Nullable
    protected FloatPosition savedPosition;
    private Interpolator interpolator;
    private boolean slideEnabled = true;
    private boolean destroyed;
    /**
     * Set once addViewAndWatch() has tried to attach; destroy() removes the container only when
     * this is true.
     */
    private boolean attached = false;
    /**
     * Never changed in this class, so every view attached through addViewAndWatch() registers an
     * ActivityWatcher.
     */
    private boolean watchActivity = true;

    public BaseFloatView() {
        layoutParams = new WindowManager.LayoutParams();
        // Uses the main looper, so posted dismiss tasks run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        touchProxy = new TouchProxy(this);
        interpolator = new DecelerateInterpolator();
    }


    /**
     * Prefers DensityUtil's value. Only when that is not positive does it ask the display for its
     * real size, including system bars, and it falls back to display metrics when no window
     * manager is returned.
     */
    public static int getScreenHeight(Activity mActivity) {
        WindowManager windowManager;
        int height = DensityUtil.getScreenHeight();
        if (height > 0) return height;
        if ((windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)) == null) {
            return mActivity.getResources().getDisplayMetrics().heightPixels;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    /**
     * Uses the same fallback order as getScreenHeight, for the width.
     */
    public static int getScreenWidth(Activity mActivity) {
        WindowManager windowManager;
        int width = DensityUtil.getScreenWidth();
        if (width > 0) return width;
        if ((windowManager = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE)) == null) {
            return mActivity.getResources().getDisplayMetrics().widthPixels;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getRealSize(point);
        return point.x;
    }

    /**
     * Removes pending callbacks first so a queued dismiss cannot run after teardown, and detaches
     * the container only if it was attached. A failure part-way is logged and leaves destroyed
     * false.
     */
    @Override
    public void destroy() {
        try {
            handler.removeCallbacksAndMessages(null);
            if (attached) windowManager.removeViewImmediate(container);
            cancelAnimation();
            activity = null;
            config = null;
            destroyed = true;
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.println(Log.ERROR, getTag(), "destroy fail" + getTag(), e);
        }
    }

    /**
     * show() and hide() change only the container's visibility, so the window stays attached while
     * hidden.
     */
    @Override
    public void show() {
        try {
            container.setVisibility(View.VISIBLE);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.println(Log.ERROR, getTag(), "show fail " + getTag(), e);
        }
    }

    @Override
    public void hide() {
        try {
            container.setVisibility(View.GONE);
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.println(Log.ERROR, getTag(), "hide fail" + getTag(), e);
        }
    }

    /**
     * Attaches without setting attached or registering a watcher, and ignores any failure.
     */
    public void addViewQuietly() {
        try {
            windowManager.addView(container, layoutParams);
        } catch (Throwable ex) {
        }
    }

    /**
     * Tries immediate removal first and falls back to the queued removeView, ignoring errors from
     * both; attached is left unchanged.
     */
    protected void detachFromWindow() {
        try {
            windowManager.removeViewImmediate(container);
        } catch (Throwable ex) {
            try {
                windowManager.removeView(container);
            } catch (Throwable ex2) {
            }
        }
    }

    public View getView2() {
        return container;
    }


    /**
     * onTouchUp() and clearCallbacks() remove this task together with all other pending handler
     * work.
     */
    public void scheduleDismiss() {
        handler.postDelayed(new DismissTask(this), getDismissDelay());
    }

    /**
     * Needs activity and container from init(). TYPE_APPLICATION ties the window to the activity,
     * NOT_FOCUSABLE leaves key input with the activity, and NO_LIMITS lets the window sit partly
     * off screen.
     */
    protected void initLayoutParams() {
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        screenWidth = getScreenWidth(activity);
        screenHeight = getScreenHeight(activity);
        //调用测量方法，否则下面的代码无法获取到宽
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure gives the content's natural size before the container is
        // attached.
        container.measure(w, h);
        // For a 1080x2340 screen at density 3 and a 120x120 container, x = 1080-120-24 = 936 and y
        // = 780-60 = 720. That places the view 8dp from the right edge, centred on the line one
        // third of the way down.
        layoutParams.x = screenWidth - container.getMeasuredWidth() - DensityUtil.dp2px(8.0F);
        layoutParams.y = screenHeight / 3 - container.getMeasuredHeight() / 2;
    }

    /**
     * createView() runs before initLayoutParams(), so the container is measured with whatever the
     * subclass added, and onPositioned() sees the final x and y.
     */
    protected void setup() {
        createView();
        initLayoutParams();
        onPositioned();
    }

    /**
     * 位置设定后要进行的操作
     */
    protected void onPositioned() {
    }

    protected void onAttached() {
    }

    protected void onDetached() {
    }

    /**
     * attached is set even when addView fails, so destroy() will still try the removal. The
     * watcher holds the view and the activity only weakly.
     */
    protected void addViewAndWatch() {
        // 1. attach
        try {
            windowManager.addView(container, layoutParams);
        } catch (Throwable ex) {
            ex.printStackTrace();
            LogUtil.log(getTag(), "add  " + getTag());
        }
        attached = true;
        if (watchActivity) {
            activity.getApplication().registerActivityLifecycleCallbacks(new ActivityWatcher(activity, this));
        }
    }

    protected abstract void createView();

    @Nullable
    protected abstract FloatPosition createPosition();

    /**
     * Listeners are removed before cancelling so that cancellation callbacks do not reach this
     * view.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    protected void clearCallbacks() {
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * layoutParams的值修改后同步修改至View
     */
    public void updateLayout() {
        try {
            windowManager.updateViewLayout(container, layoutParams);
        } catch (Throwable ex) {
            LogUtil.println(Log.ERROR, getTag(), "updateView fail: " + ex.getMessage(), ex);
        }
    }

    /**
     * Picks the nearer horizontal edge from the current x. With screenWidth 1080, x = 600 is not
     * below 540, so the view slides right.
     */
    public void snapToEdge(int delay) {
        if (layoutParams.x < screenWidth / 2) {
            slideToEdge(true, delay);
        } else {
            slideToEdge(false, delay);
        }
    }


    public String getTag() {
        return "BaseFloatView";
    }

    /**
     * Must run before setup(), which needs the activity and window manager set here. savedPosition
     * is created before setConfig(), so createPosition() cannot rely on config or activity.
     */
    protected void init(FloatConfig config) {
        savedPosition = createPosition();
        setConfig(config);
        container = new NoScrollFrameLayout(activity);
        container.setTouchProxy(touchProxy);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    }

    protected void setConfig(FloatConfig config) {
        this.config = config;
        this.activity = config.activity;
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
        container.setSlideEnabled(slideEnabled);
    }

    @Override
    public void onTouchDown(int x, int y) {
    }

    /**
     * onPositionChanging runs before the window moves and onPositionChanged runs after.
     */
    @Override
    public void onDrag(int rawX, int rawY, int dx, int dy) {
        layoutParams.x += dx;
        layoutParams.y += dy;
        onPositionChanging(layoutParams.x, layoutParams.y);
        // 1. draw move
        windowManager.updateViewLayout(container, layoutParams);
        onPositionChanged(layoutParams.x, layoutParams.y);
    }

    /**
     * The cleared NO_LIMITS flag takes effect only on the next layout update. Every pending
     * handler task is dropped, including a scheduled dismiss.
     */
    @Override
    public void onTouchUp(int x, int y) {
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // remove countdown
        cancelAnimation();
        clearCallbacks();
    }

    /**
     * the current x,y have been updated
     */
    public void onPositionChanged(int x, int y) {
    }

    public void onPositionChanging(int x, int y) {
    }

    protected Animator animateToX(int x) {
        return animateToXWithDelay(x, 0);
    }

    /**
     * Targets a position with half the container off the chosen edge. A 100px-wide container on a
     * 1080px screen ends at x = -50 on the left or x = 1030 on the right.
     */
    private void slideToEdge(boolean isLeft, int delay) {
        if (savedPosition != null) {
            savedPosition.setX(layoutParams.x);
            savedPosition.setY(layoutParams.y);
        }
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        animateToXWithDelay(isLeft ? -container.getWidth() / 2 : screenWidth - container.getWidth() / 2, delay);

    }

    /**
     * Replaces any running animation. Frames from the current x to the target go to a
     * SlideUpdateListener built with both ends, and the set is stored so cancelAnimation() can
     * stop it.
     */
    protected Animator animateToXWithDelay(int x, long delay) {
        cancelAnimation();
        int startX = layoutParams.x;
        ValueAnimator size =
                ValueAnimator.ofInt(startX, x);
        size.addUpdateListener(new SlideUpdateListener(this, startX, x));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(size);
        animatorSet.setInterpolator(interpolator);
        animatorSet.setDuration(getAnimationDuration());
        animatorSet.setStartDelay(delay);
        animatorSet.start();
        this.animator = animatorSet;
        return animator;
    }

    protected long getAnimationDuration() {
        return DEFAULT_DURATION;
    }

    protected int getDismissDelay() {
        return DEFAULT_DELAY;
    }


    public final int dpToPx(int dp) {
        return DensityUtil.dp2px(dp);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Registered on the application, so it hears every activity, but each callback acts only for
     * the activity it was built with. Weak references keep the registered callback from holding
     * the view or the activity alive.
     */
    private static class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
        private WeakReference<FloatViewLifecycle> floatView;
        private WeakReference<Activity> activity;

        public ActivityWatcher(Activity mActivity, FloatViewLifecycle floatView) {
            this.floatView = new WeakReference<>(floatView);
            this.activity = new WeakReference<Activity>(mActivity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (this.activity != null && this.activity.get() == activity) {
                FloatViewLifecycle texView = this.floatView.get();
                if (texView != null) {
                    texView.show();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (this.activity != null && this.activity.get() == activity) {
                FloatViewLifecycle texView = this.floatView.get();
                if (texView != null) {
                    texView.hide();
                }
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (this.activity != null && this.activity.get() == activity) {
                FloatViewLifecycle floatView = this.floatView.get();

                if (floatView != null) {
                    try {
                        floatView.destroy();
                    } catch (Exception ex) {
                        LogUtil.logMessage("float View destroy fail:" + ex.getMessage());
                    }
                }
                // Unregisters only when its own activity is destroyed, after the view has been
                // destroyed.
                if (activity != null) {
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }


        }
    }

}
