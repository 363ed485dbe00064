/*
 * Base for custom frame layouts that inflate their own content by resource name. The constructor
 * inflates the layout named by getLayoutName() directly into this view. When the view itself
 * finishes inflating from XML, initViews and then findViews run, so subclasses can bind their
 * children with findViewByName. The remaining public methods are empty hooks that a subclass
 * overrides as needed.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.common.util.ClickListenerWrapper;
import com.ss.union.game.sdk.common.util.ResUtils;

/**
 * 公共布局的基类,
 * 1、按布局名加载布局
 * 2、公共方法抽取
 */
public abstract class BaseCommonLayout extends FrameLayout {

    public BaseCommonLayout(Context context) {
        this(context, null);
    }

    public BaseCommonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCommonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutName() runs inside the superclass constructor, before any subclass field
        // initializer, so an override must not read instance fields.
        int layoutId = ResUtils.getLayoutByName(getLayoutName());
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }


    public abstract String getLayoutName();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initViews runs before findViews, so it cannot use views that findViews binds.
        initViews();
        findViews();
    }


    public void initViews() {

    }

    /**
     * 重写的方法是以findViewByName开头, 而非findViewById
     */
    public void findViews() {

    }


    /**
     * T is inferred from the assignment target, so a view of a different type fails with
     * ClassCastException at the caller.
     */
    protected  <T extends View> T findViewByName(String resName) {
        return findViewById(ResUtils.getIdByName(resName));
    }

    /**
     * 包装点击事件
     * @param onClickListener
     * @return
     */
    protected OnClickListener wrapClickListener(OnClickListener onClickListener) {
        return new ClickListenerWrapper(onClickListener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    public void onShow() {

    }

    public void onHide() {

    }


    public void onRecycle() {


    }


    public void onRefresh() {

    }


    public void onRelease() {


    }


    public void onReset() {


    }


}
