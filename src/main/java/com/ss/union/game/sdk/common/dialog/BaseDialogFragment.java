/*
 * Base for dialog windows whose look and behaviour come from overridable hooks. onCreateView first
 * configures the window: title, background, keyboard mode, gravity, animations, back key, outside
 * touch, size and dim. It then inflates a layout looked up by name, falling back to an empty
 * FrameLayout. onActivityCreated runs initArgument, initData, initView, initListener and loadData
 * in that order, or dismisses when the arguments are rejected. A showing flag, set in show and
 * cleared on both dismiss paths, turns repeated show calls into no-ops until dismissal. Dismiss
 * listeners are told after the framework handles the dismissal.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.StatusBarUtil;
import com.ss.union.game.sdk.common.util.ThreadHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * > [功能描述]：通用弹框
 * > [设计思路]：统一各弹框窗口，对窗口样式、启动、退出等进行统一管理
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Context context;
    /**
     * Set in onCreateView. It is null before then, or when no context could be found, and
     * findViewByName then returns null.
     */
    protected View rootView;
    /** 对话框显示状态 */
    private boolean showing = false;

    /**
     * Listeners run in the order they were added, on every dismissal, and they are kept after the
     * dialog closes.
     */
    protected List<DismissListener> dismissListeners = new ArrayList<DismissListener>();

    /**
     * 按名称查找视图
     */
    protected View findViewByName(String layoutName) {
        if (rootView == null) {
            return null;
        }

        // The name is resolved to an id through ResUtils at call time, so it only works after
        // onCreateView has produced rootView.
        return rootView.findViewById(ResUtils.getViewId(layoutName));
    }

    /**
     * Routed to the state-loss variant, so dismissing after the host has saved its state does not
     * fail.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Any failure from the framework dismissal is swallowed, and the flag below is still
        // cleared so that show works again.
        try {
            super.dismissAllowingStateLoss();
        } catch (Throwable t) {
            //ignore it
        }
        showing = false;
    }

    /**
     * 设置窗口
     */
    protected void applyWindowConfig() {
        // Runs from onCreateView, before the framework sets content on the dialog window;
        // requestFeature below must come before content is set. A throw at any step skips the
        // remaining steps, because the caller catches it and carries on.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent window background, so only the inflated layout is visible.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (shouldApplyImmersive()) {
            StatusBarUtil.applyImmersive(this);
        }

        // 适配键盘
        int softInputMode = getSoftInputMode();
        // -1 is the hook's default and leaves the window's soft-input mode untouched.
        if (softInputMode != -1) {
            window.setSoftInputMode(softInputMode);
            // 设置navigation bar自适应输入法
            if (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) {
                final View decorView = window.getDecorView();
                // The window-insets listener API exists only from API 20.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
                    decorView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                        @Override
                        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                            // Only when the decor is shown and a bottom inset is present is the
                            // decor's bottom padding forced to 0, with left, top and right kept.
                            // The insets are passed on unchanged in every case.
                            if (!decorView.isShown() || insets.getSystemWindowInsetBottom() <= 0) {
                                return insets;
                            }
                            decorView.setPadding(decorView.getPaddingLeft(), decorView.getPaddingTop()
                                    , decorView.getPaddingRight(), 0);
                            return insets;
                        }
                    });
                }
            }
        }

        window.setGravity(getGravity());
        int animRes = getWindowAnimationRes();
        // 0 means no custom animation, and the slide animation is considered only when a window
        // animation is set.
        if (animRes != 0) {
            window.setWindowAnimations(animRes);
            int slideAnim = getSlideAnimationRes();
            if (slideAnim != 0) {
                final Window w = window;
                // The window first uses animRes for the entering transition. After the delay read
                // from the lg_int_slide_anim_time integer resource (400 when missing), it switches
                // to slideAnim for the transitions that follow.
                ThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        w.setWindowAnimations(slideAnim);
                    }
                }, ResUtils.getInteger("lg_int_slide_anim_time", 400));
            }
        }

        // 去掉窗口padding
        if (window.getDecorView() != null) {
            // Zero padding, so the content starts at the window edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }

        //初始设置取消返回键
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed on key release only when shouldCancelOnBack is false; returning
                // false leaves the key to the dialog's default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!shouldCancelOnBack()) {
                        return true;
                    }
                }

                return false;
            }
        });
        //统一由子类定义是否点击空白处取消
        dialog.setCancelable(false);
        // Setting canceled-on-touch-outside to true also makes a Dialog cancelable again under the
        // platform contract, so this call must follow setCancelable(false). With the default
        // false, the dialog stays non-cancelable.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());

        // Width and height come from the hooks and are MATCH_PARENT by default.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getWidth();
        lp.height = getHeight();

        if (isTransparentDim()) {
            lp.dimAmount = 0f;
        } else {
            float dimAmount = getDimAmount();
            // Both bounds are inclusive: 0.6 is applied, while the default -1 or a value such as
            // 1.5 leaves the theme's dim untouched.
            if (dimAmount >= 0 && dimAmount <= 1) {
                lp.dimAmount = dimAmount;
            }
        }

        window.setAttributes(lp);
    }

    /**
     * Reflects this class's own flag, not whether the framework dialog is currently on screen.
     */
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //1. 验证入参
        boolean res = initArgument();
        // When the arguments are rejected, none of the init steps run and the dialog is dismissed
        // at once.
        if (res) {
            //2. 初始化数据
            initData();
            //3. 初始化界面
            initView();
            //4. 添加监听事件
            initListener();
            //5. 请求远程数据更新数据
            loadData();
        } else {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 0 means the style resource was not found, so the default style stays. setStyle has to
        // come before super.onCreateDialog, which builds the dialog with the chosen theme.
        int tstyle = ResUtils.getStyleId("lg_style_dialog_theme");
        if (tstyle != 0) {
            setStyle(STYLE_NORMAL, tstyle);
        }

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup failures are ignored, so the content view is still created.
        try {
            //设置窗口
            applyWindowConfig();
        } catch (Throwable e) {
        }

        int layoutId = ResUtils.getLayoutId(getLayoutName());
        // A 0 id while AppContext is still unset means resources could not be looked up yet. The
        // first available context, taken from the fragment, then the activity, container and
        // dialog, initialises AppContext, and the lookup is retried once.
        if (layoutId == 0) {
            //应用上下文未初始化时，先初始化再重新获取布局
            Context ctx = null;
            // Fragment.getContext only exists from API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ctx = this.getContext();
            }
            if (ctx == null) {
                ctx = this.getActivity();
            }
            if (ctx == null && container != null) {
                ctx = container.getContext();
            }
            if (ctx == null && getDialog() != null) {
                ctx = getDialog().getContext();
            }
            if (ctx != null && AppContext.getContext() == null) {
                AppContext.init(ctx.getApplicationContext());

                layoutId = ResUtils.getLayoutId(getLayoutName());
            }
        }
        if (layoutId != 0) {
            rootView = inflater.inflate(layoutId, container, false);
        } else {
            // Still no layout: an empty FrameLayout built from the same context chain stands in,
            // so callers get a view. If no context is found, rootView stays null and null is
            // returned.
            Context ctx = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ctx = this.getContext();
            }
            if (ctx == null) {
                ctx = this.getActivity();
            }
            if (ctx == null && container != null) {
                ctx = container.getContext();
            }
            if (ctx == null && getDialog() != null) {
                ctx = getDialog().getContext();
            }
            if (ctx != null) {
                rootView = new FrameLayout(ctx);
            }
        }
        if (rootView != null) {
            // Keeps the context the view was actually built with.
            context = rootView.getContext();
        }

        return rootView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Cleared here as well as in dismissAllowingStateLoss, because a dialog cancelled by the
        // user reaches onDismiss without going through dismiss.
        showing = false;

        if (!dismissListeners.isEmpty()) {
            for (DismissListener listener : dismissListeners) {
                listener.onDismiss(dialog);
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show before dismissal returns here instead of adding the fragment again. The
        // flag is set before super.show, so a nested call also returns.
        if (showing) {
            return;
        }

        showing = true;
        super.show(manager, tag);
    }

    /**
     * Listeners are appended without de-duplication, so the same listener added twice is called
     * twice.
     */
    public BaseDialogFragment addDismissListener(DismissListener listener) {
        dismissListeners.add(listener);
        return this;
    }

    /**
     * 获取布局名字
     */
    protected abstract String getLayoutName();

    /**
     * 模态效果
     */
    protected boolean isTransparentDim() {
        return false;
    }

    /**
     * 淡化等级，大于 0，小于 1
     */
    protected float getDimAmount() {
        // The default -1 lies outside the accepted range, so the theme's dim is kept.
        return -1;
    }

    /**
     * 是否弄沉浸式
     */
    public boolean shouldApplyImmersive() {
        return true;
    }

    /**
     * 是否全屏显示
     */
    protected boolean shouldFullScreen() {
        return false;
    }

    /**
     * 点击屏幕空白处是否取消显示
     */
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    /**
     * 返回键是否取消显示
     */
    protected boolean shouldCancelOnBack() {
        return false;
    }

    /**
     * 设置对齐方式
     */
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * 设置宽度
     */
    protected int getWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 设置高度
     */
    protected int getHeight() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    /**
     * 设置窗口动画
     */
    protected int getWindowAnimationRes() {
        // 0 means no window animation, which also disables getSlideAnimationRes.
        return 0;
    }

    /**
     * 延时切换的窗口动画
     */
    protected int getSlideAnimationRes() {
        // Applied only after the delay in applyWindowConfig, and only when getWindowAnimationRes
        // is non-zero.
        return 0;
    }

    /**
     * 设置键盘弹起策略
     */
    protected int getSoftInputMode() {
        // Returns a WindowManager.LayoutParams SOFT_INPUT_* value. ADJUST_RESIZE also installs the
        // bottom-padding insets listener, and -1 keeps the window default.
        return -1;
    }

    /**
     * 验证入参
     */
    protected abstract boolean initArgument();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 初始化界面
     */
    protected abstract void initView();

    /**
     * 添加事件监听
     */
    protected abstract void initListener();

    /**
     * 远程数据更新,请求网络
     */
    protected abstract void loadData();

    /**
     * Registered through addDismissListener and called from onDismiss with the dismissed dialog.
     */
    public interface DismissListener {
        void onDismiss(DialogInterface dialog);
    }
}
