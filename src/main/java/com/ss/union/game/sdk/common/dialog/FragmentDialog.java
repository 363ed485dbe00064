/*
 * Builder that collects a first page, an animation type and a cancelable flag, then shows a
 * MainDialog over the current top activity on the UI thread. The settings are read when the posted
 * runnable runs, not when show is called, so a setter called in between still applies.
 */
package com.ss.union.game.sdk.common.dialog;

import android.app.Activity;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.ThreadHelper;

/**
 * 页面对话框：在当前顶层 Activity 上以 MainDialog 展示一个 BaseFragment 页面栈
 */
public class FragmentDialog {

    public enum DialogAnimationType {
        NONE,
        RIGHT
    }

    private final BaseFragment fragment;
    /**
     * Defaults: slide-from-right animation and not cancelable.
     */
    private DialogAnimationType animationType = DialogAnimationType.RIGHT;
    private boolean cancelable = false;

    public FragmentDialog(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public FragmentDialog setAnimationType(DialogAnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public FragmentDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Activity activity = ActivityHelper.getTopActivity();
                // Without a live top activity the show is dropped silently, with no callback.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                MainDialog dialog = new MainDialog();
                dialog.firstPage = fragment;
                dialog.animationType = animationType;
                dialog.cancelable = cancelable;
                // The first page's tag also serves as the dialog's own fragment tag.
                dialog.show(activity.getFragmentManager(), fragment.getTAG());
            }
        });
    }
}
