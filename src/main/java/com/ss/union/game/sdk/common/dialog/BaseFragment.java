/*
 * Base for pages hosted by a MainDialog, which assigns itself through setDialog; pages call into
 * it to navigate, go back or close. onCreateView wraps the page's layout in a full-size
 * FrameLayout; the layout is either inflated by resource name or supplied by getContentView.
 * Initialisation runs in onActivityCreated, or, with lazy loading on, once the view exists and the
 * page is visible. init checks arguments, binds the presenter from initPresenter, then calls
 * initView, initData, initListener and loadData in that order. Visibility is tracked from
 * hide/show changes, resume and user-visible hints, and it drives status bar styling. The
 * presenter is detached whenever the view is destroyed.
 */
package com.ss.union.game.sdk.common.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import presenter.base.LoadingView;
import presenter.base.Presenter;
import com.ss.union.game.sdk.common.util.AntiShakeListener;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.common.util.DensityUtil;
import com.ss.union.game.sdk.common.util.LoadingDialogUtil;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.common.util.StatusBarUtil;
import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.common.util.log.LogUtil;

import java.util.List;

/**
 * > [功能描述]：通用框架
 * > [设计思路]：统一对各对话框对外及子对话框按规定执行，包括生命周期、启动、退出等
 *
 * @param <P> 自动绑定对于的presenter
 */
public abstract class BaseFragment<C, P extends Presenter> extends Fragment implements LoadingView {

    /**
     * Set on attach, or from the container in onCreateView. getContext returns this field rather
     * than the framework's value.
     */
    private Context context;
    /** 对话框 */
    private MainDialog dialog;
    /**
     * Updated from hide/show changes, visibility hints and onVisible; it is one of the three
     * conditions for lazy loading.
     */
    protected boolean isVisible = false;
    /**
     * Set once lazy init has run, so init never runs twice for the same view. It is reset in
     * onDestroyView, so a recreated view initialises again.
     */
    protected boolean isLazyLoad = false;
    /** 视图是否已创建 */
    private boolean viewCreated = false;
    /**
     * True between onPause and the next onResume; it is also cleared whenever a view is created.
     */
    protected boolean isPaused;
    /** 横竖屏适配 */
    private int lastOrientation = -1;
    /**
     * The handle returned by LoadingDialogUtil.show, needed to dismiss that same dialog later.
     */
    private ProgressDialog loadingDialog;
    /** 自动绑定对应的presenter */
    protected P mPresenter;
    /** 外部回调 */
    private C callback;
    /**
     * The simple class name, computed and cached on the first getTAG call.
     */
    private String tag;

    /** fragment切换的容器 */
    protected ViewGroup containerView;

    /**
     * 懒加载
     * 在view初始化完成且可见后，进行初始化
     */
    private void tryLazyLoad() {
        // All three conditions must hold: visible, view created and not yet loaded. The flag is
        // set before init, so a call made during init does not start it again.
        if (isVisible && viewCreated && !isLazyLoad) {
            isLazyLoad = true;
            init();
        }
    }

    /**
     * 展示加载对话框
     *
     * @see #hideLoading()
     */
    private void showLoadingDialog() {
        loadingDialog = LoadingDialogUtil.show();
    }

    /**
     * 关闭加载对话框
     *
     * @see #showLoading()
     */
    private void dismissLoadingDialog() {
        LoadingDialogUtil.dismiss(loadingDialog);
        loadingDialog = null;
    }

    /**
     * 释放对应的presenter
     */
    private void releasePresenter() {
        // Called from onDestroyView. A later init binds a fresh presenter from initPresenter.
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    /**
     * 处理状态栏 Dialog模式
     */
    private void updateStatusBar() {
        // A no-op until the page belongs to a dialog.
        MainDialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        // Hidden by default, since isShowStatusBar returns false. Colour and dark mode apply only
        // when the bar is shown.
        boolean showStatus = isShowStatusBar();
        if (showStatus) {
            StatusBarUtil.showStatusBar(getDialog());//强制显示statusbar再进行其他处理
            StatusBarUtil.setStatusBarColor(getDialog(), statusBarColor());
            StatusBarUtil.setDarkMode(getDialog(), isStatusBarDarkMode());
        } else {
            StatusBarUtil.hideStatusBar(getDialog());
        }
    }

    /**
     * 快速点击拦截
     */
    protected View.OnClickListener antiShake(View.OnClickListener listener) {
        return new AntiShakeListener(listener);
    }

    /**
     * 页面返回
     */
    public void back() {
        // Does nothing when the page has no dialog. The keyboard is hidden before the page
        // changes, while the focused view still exists.
        if (dialog != null) {
            hideKeyboard();
            dialog.goBack();
        }
    }

    /**
     * 是否可显示返回
     */
    protected boolean canShowBack() {
        if (dialog != null) {
            List<Fragment> pageList = dialog.getPageList();
            // Back is offered only when the dialog holds more than one page: a list of 2 gives
            // true, while 1 or a null list gives false.
            if (pageList != null && pageList.size() > 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 页面关闭
     */
    public void close() {
        if (dialog != null) {
            hideKeyboard();
            // Dismisses the whole dialog, not just this page.
            dialog.dismissAllowingStateLoss();
        }
    }

    /**
     * 快速findViewById
     */
    protected <T extends View> T findViewById(int id) {
        // Null until onCreateView has built the container, and the search covers only this page's
        // own view tree.
        if (containerView == null) {
            return null;
        }

        return containerView.findViewById(id);
    }

    /**
     * 找view
     */
    protected <T extends View> T findViewById(String viewId) {
        // The name is turned into an id by ResUtils before the search.
        return findViewById(ResUtils.getViewId(viewId));
    }

    /**
     * 修正状态栏适配
     */
    protected void fitStatusBar(View titleView) {
        if (titleView != null) {
            int paddingTop = titleView.getPaddingTop();
            int paddingLeft = titleView.getPaddingLeft();
            int paddingRight = titleView.getPaddingRight();
            int paddingBottom = titleView.getPaddingBottom();
            // Adds the status bar height to the existing top padding on every call, so calling it
            // twice on one view adds it twice. For example, top padding 10 with a status bar of 24
            // gives 34.
            titleView.setPadding(paddingLeft, paddingTop + StatusBarUtil.getStatusBarHeight(), paddingRight, paddingBottom);
        }
    }

    /** 获取对外提供的函数回调 */
    public C getCallback() {
        return callback;
    }

    /**
     * Returns the stored field, which is null before attach and before onCreateView fills it from
     * the container.
     */
    @Override
    public Context getContext() {
        return context;
    }

    protected MainDialog getDialog() {
        return dialog;
    }

    /**
     * TAG
     */
    protected String getTAG() {
        if (tag == null) {
            tag = getClass().getSimpleName();
        }
        return tag;
    }

    /**
     * 获取window
     */
    protected Window getWindow() {
        // Null when the page has no dialog, or that dialog has no framework Dialog yet.
        if (dialog == null || dialog.getDialog() == null) {
            return null;
        }

        return dialog.getDialog().getWindow();
    }

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard() {
        // Acts only when something inside this page has focus and the input method is active;
        // focus outside the page is left alone.
        if (containerView != null && context != null) {
            View currentFocus = containerView.findFocus();
            if (currentFocus != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) context.
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null && inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * 隐藏加载
     */
    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * 初始化
     */
    protected void init() {
        // Arguments are checked before anything else, and the presenter is bound before initView
        // so that views can call into it.
        boolean res = initArgument(getArguments());
        if (res) {
            //初始化presenter
            bindPresenter(initPresenter());

            //初始化控件
            initView();

            //初始化数据
            initData();

            //初始化listener
            initListener();

            //请求数据
            loadData();
        } else {
            // On rejected arguments the page asks its dialog to go back; without a dialog, only
            // the log entry remains.
            LogUtil.log(getTAG(), " show error \uff0cparameter error");
            back();
        }
    }

    /**
     * 判断是否横屏
     */
    protected boolean isLandscape() {
        return DensityUtil.isLandscape();
    }

    /**
     * 布局名称
     */
    protected abstract String getLayoutId();

    /**
     * 根据名称获取布局的id
     */
    protected int layoutId(String name) {
        return ResUtils.getLayoutId(name);
    }

    /**
     *  打印日志
     */
    public void log(String msg) {
        LogUtil.log(getTAG(), msg);
    }

    /**
     * 页面导航
     * 将选中的page设置为最顶层的目标page
     */
    public void navigation(BaseFragment fragment) {
        // Passes this page as the origin, whereas replace passes null.
        if (dialog != null) {
            hideKeyboard();
            dialog.navigate(this, fragment);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //界面初始化
        if (isOpenLazyLoad()) {
            tryLazyLoad();
        } else {
            init();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Routed through onAttachToContext, so subclasses observe the context from both attach
        // paths in one place.
        onAttachToContext(context);
    }

    protected void onAttachToContext(Context context) {
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int newOrientation = newConfig.orientation;
        // lastOrientation starts at -1, so the first change always passes, and a repeat of the
        // same orientation is ignored. An orientation other than landscape or portrait is stored
        // but triggers neither callback.
        if (lastOrientation == newOrientation) {
            return;
        }
        lastOrientation = newOrientation;
        if (lastOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenChange2Landscape();
        } else if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
            screenChange2Portrait();
        }
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        try {
            Animator animator;
            // Four slide animator resources are replaced by translationX animators built in code
            // that span the screen width. For example, slide_in_right moves from screenWidth to 0
            // over 400 ms; any other value uses the framework default.
            if (nextAnim == ResUtils.getAnimatorId("lg_animator_slide_in_right")) {
                animator = ObjectAnimator.ofFloat(null, "translationX", DensityUtil.getScreenWidth(), 0);
                animator.setDuration(400);
            } else if (nextAnim == ResUtils.getAnimatorId("lg_animator_slide_out_left")) {
                animator = ObjectAnimator.ofFloat(null, "translationX", 0, -DensityUtil.getScreenWidth());
                animator.setDuration(400);
            } else if (nextAnim == ResUtils.getAnimatorId("lg_animator_slide_in_left")) {
                animator = ObjectAnimator.ofFloat(null, "translationX", -DensityUtil.getScreenWidth(), 0);
                animator.setDuration(400);
            } else if (nextAnim == ResUtils.getAnimatorId("lg_animator_slide_out_right")) {
                animator = ObjectAnimator.ofFloat(null, "translationX", 0, DensityUtil.getScreenWidth());
                animator.setDuration(400);
            } else {
                animator = super.onCreateAnimator(transit, enter, nextAnim);
            }
            return animator;
        } catch (Throwable e) {
            // Any failure while building an animator falls back to the framework default.
            return super.onCreateAnimator(transit, enter, nextAnim);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //context 未赋值时从容器获取
        if (context == null) {
            // Fallback for when no attach callback has set the context.
            context = container.getContext();
        }
        LayoutInflater li = inflater;
        // When the inflater passed in is null, one is built from the activity, then this page's
        // context, then AppContext.
        if (li == null) {
            if (getActivity() != null) {
                li = LayoutInflater.from(getActivity());
            } else if (getContext() != null) {
                li = LayoutInflater.from(getContext());
            } else if (AppContext.getContext() != null) {
                li = LayoutInflater.from(AppContext.getContext());
            }
        }
        // 容器的根布局，实际布局添加到其中
        containerView = new FrameLayout(getContext());
        // Every page's view is this full-size frame, which the findViewById helpers search.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        containerView.setLayoutParams(params);
        if (li != null) {
            // An empty layout name means the subclass supplies its view through getContentView
            // instead.
            if (TextUtils.isEmpty(getLayoutId())) {
                containerView.addView(getContentView());
            } else {
                int resource = ResUtils.getLayoutId(getLayoutId());
                // A 0 id while AppContext is unset triggers a one-time initialisation of
                // AppContext from this page's context, followed by a second lookup.
                if (resource == 0 && AppContext.getContext() == null) {
                    AppContext.init(getContext().getApplicationContext());

                    resource = ResUtils.getLayoutId(getLayoutId());
                }
                containerView.addView(li.inflate(resource, null));
            }
        } else {
            // Reached only when no inflater could be found.
            containerView.addView(super.onCreateView(li, container, savedInstanceState));
        }
        // Marks the view as ready for lazy loading and clears the paused flag.
        viewCreated = true;
        isPaused = false;
        return containerView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // All three lazy-load flags are reset, so a recreated view initialises again from scratch.
        isLazyLoad = false;
        isVisible = false;
        viewCreated = false;
        //释放presenter
        releasePresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Driven by show/hide transactions; onVisible may also trigger lazy init.
        isVisible = !hidden;
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected void onInvisible() {
        log("hide");
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        // Resume counts as becoming visible only for pages that are added and not hidden, so
        // hidden pages do not restyle the status bar.
        if (isAdded() && !isHidden()) {
            onVisible();
        }
    }

    protected void onVisible() {
        // The status bar is restyled each time the page becomes visible.
        isVisible = true;
        if (isOpenLazyLoad()) {
            tryLazyLoad();
        }
        updateStatusBar();

        log("show");
    }

    /**
     * 页面替换
     * 仅仅替换页面，不会继承之前的page-presenter
     */
    protected void replace(BaseFragment fragment) {
        if (dialog != null) {
            hideKeyboard();
            dialog.navigate(null, fragment);
        }
    }

    /** 设置对外回调 */
    public void setCallback(C callback) {
        this.callback = callback;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Hints can arrive before the view exists. The flag is stored, and lazy init waits for
        // onActivityCreated or a later visibility event.
        if (!viewCreated) {
            return;
        }
        if (isVisibleToUser) {
            // tryLazyLoad runs here and again inside onVisible; the isLazyLoad flag keeps init to
            // a single run.
            if (isOpenLazyLoad()) { //是否开启懒加载
                tryLazyLoad();
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    /** 显示加载 */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    /** 快速toast */
    @Override
    public void toast(String message) {
        ToastUtils.getInstance().show(message);
    }

    protected View getContentView() {
        // Used only when getLayoutId returns an empty name.
        return null;
    }

    /**
     * 低版本系统通过 Activity 绑定 context
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // From API 23 the framework calls both attach methods and onAttach(Context) has already
        // stored the context, so this path covers only older systems.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onAttachToContext(activity);
        }
    }

    /**
     * 设置当前页面所属对话框
     */
    void setDialog(MainDialog dialog) {
        // Assigned from within this package. Until then, navigation, back, close and status bar
        // styling do nothing.
        this.dialog = dialog;
    }

    /**
     * 绑定 presenter
     */
    private void bindPresenter(P presenter) {
        // A null presenter, which is the default from initPresenter, is allowed and simply leaves
        // mPresenter null.
        mPresenter = presenter;
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    /**
     * 参数初始化
     */
    protected abstract boolean initArgument(Bundle bundle);

    /**
     * 初始化 presenter
     */
    protected P initPresenter() {
        return null;
    }

    /**
     * 初始化 view
     */
    protected abstract void initView();

    /**
     * 添加事件监听
     */
    protected abstract void initListener();

    /**
     * 初始化数据,解析bundle及一些数据预处理
     */
    protected abstract void initData();

    /**
     * 远程数据更新,请求网络
     */
    protected abstract void loadData();

    /**
     * 是否展示状态栏，默认不展示
     */
    protected boolean isShowStatusBar() {
        return false;
    }

    /**
     * 状态栏暗黑模式
     */
    protected boolean isStatusBarDarkMode() {
        // Consulted only when isShowStatusBar returns true.
        return true;
    }

    /**
     * 状态栏颜色
     */
    protected String statusBarColor() {
        // A fully transparent colour string, passed to StatusBarUtil only when the status bar is
        // shown.
        return "#00000000";
    }

    /**
     * 设置是否采用懒加载方式，默认为非懒加载方式
     */
    protected boolean isOpenLazyLoad() {
        // When true, init waits for visibility instead of running in onActivityCreated.
        return false;
    }

    /**
     * 横屏回调
     */
    protected void screenChange2Landscape() {

    }

    /**
     * 竖屏回调
     */
    protected void screenChange2Portrait() {

    }

    /**
     * 返回键监听
     */
    protected boolean onBackPressed() {
        return false;
    }
}
