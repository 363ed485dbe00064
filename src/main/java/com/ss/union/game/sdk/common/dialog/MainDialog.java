/*
 * Dialog fragment holding a stack of BaseFragment pages in a container view whose id is generated
 * in onCreateView. initView adds the first page, navigate pushes or replaces pages, goBack pops a
 * page or dismisses the dialog, and the back key goes to the top page first. pageList mirrors the
 * child fragments in order, with the last entry being the page on screen, so page changes must go
 * through these methods to keep the two in step.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.common.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载 BaseFragment 页面栈的对话框，页面间的导航、返回与关闭都经由它
 */
public class MainDialog extends BaseDialogFragment {

    /**
     * Page stack in push order; the last entry is the visible page.
     */
    private final List<Fragment> pageList = new ArrayList<>();
    /**
     * Id of the page container, 0 until onCreateView sets it; navigate adds every page into this
     * view.
     */
    private int containerId;
    BaseFragment firstPage;
    FragmentDialog.DialogAnimationType animationType;
    boolean cancelable;

    public List<Fragment> getPageList() {
        return pageList;
    }

    /**
     * from 为空时替换栈顶页面，否则隐藏 from 并把 to 压入栈顶
     */
    public void navigate(BaseFragment from, BaseFragment to) {
        // The page gets its dialog before it is added.
        to.setDialog(this);
        FragmentTransaction transaction = beginTransaction("lg_animator_slide_in_right", "lg_animator_slide_out_left");
        // With from, the old page stays in the stack but hidden, so goBack can show it again;
        // without from, the top page leaves both the stack and the fragment manager. Example: with
        // the stack [A, B], navigate(B, C) gives [A, B, C] with B hidden, while navigate(null, C)
        // gives [A, C].
        if (from != null) {
            transaction.hide(from);
        } else if (!pageList.isEmpty()) {
            transaction.remove(pageList.remove(pageList.size() - 1));
        }
        pageList.add(to);
        transaction.add(containerId, to, to.getTAG());
        transaction.commitAllowingStateLoss();
    }

    /**
     * 返回上一页，只剩一页时关闭对话框
     */
    public void goBack() {
        // The last page is never popped; backing out of it closes the whole dialog.
        if (pageList.size() <= 1) {
            dismissAllowingStateLoss();
            return;
        }
        FragmentTransaction transaction = beginTransaction("lg_animator_slide_in_left", "lg_animator_slide_out_right");
        transaction.remove(pageList.remove(pageList.size() - 1));
        // The page below was hidden by navigate, so it is shown again here.
        transaction.show(pageList.get(pageList.size() - 1));
        transaction.commitAllowingStateLoss();
    }

    private FragmentTransaction beginTransaction(String enter, String exit) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Animators are looked up by resource name; with NONE no animation is set and pages switch
        // at once.
        if (animationType == FragmentDialog.DialogAnimationType.RIGHT) {
            transaction.setCustomAnimations(ResUtils.getAnimatorId(enter), ResUtils.getAnimatorId(exit));
        }
        return transaction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The view from the base class becomes the page container, with a newly generated id.
        containerId = View.generateViewId();
        view.setId(containerId);
        return view;
    }

    @Override
    protected boolean shouldCancelOnBack() {
        // The top page handles the back key first; only when it does not and the dialog is
        // cancelable does that page go back. This method always returns false, leaving the
        // decision to the page.
        if (!pageList.isEmpty()) {
            // Every page navigate adds is a BaseFragment, which this cast relies on.
            BaseFragment top = (BaseFragment) pageList.get(pageList.size() - 1);
            if (!top.onBackPressed() && cancelable) {
                top.back();
            }
        }
        return false;
    }

    @Override
    protected String getLayoutName() {
        return "";
    }

    @Override
    protected boolean initArgument() {
        // Without a first page there is nothing to show.
        return firstPage != null;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // from is null and the stack is empty here, so the first page is simply added.
        navigate(null, firstPage);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void loadData() {
    }
}
