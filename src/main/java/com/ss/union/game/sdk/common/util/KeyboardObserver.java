/*
 * Detects the soft keyboard from how much of a window's root view its visible frame leaves
 * uncovered, and can toggle it open. observe attaches a global layout listener that remembers the
 * last height and calls the listener only when the keyboard switches between shown and hidden. The
 * returned Controller removes that listener and should be released before the window goes away.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

/**
 * Tells when the soft keyboard opens or closes over a window, from the window's visible frame.
 */
public class KeyboardObserver {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    public interface Controller {
        void release();
    }

    /** The part of the root view the keyboard covers; a quarter of it or more counts as shown. */
    private static int keyboardHeight(View root) {
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int covered = root.getRootView().getHeight() - visible.bottom;
        // With a 2000 px root and a visible bottom of 1200, 800 px are covered, more than 2000 / 4
        // = 500, so 800 is returned; a 100 px navigation bar stays under the threshold and gives
        // 0.
        return covered > root.getRootView().getHeight() / 4 ? covered : 0;
    }

    public static boolean isKeyboardShowing(Activity activity) {
        return keyboardHeight(activity.getWindow().getDecorView()) > 0;
    }

    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the input method's state, so if the keyboard is already open
        // this call can close it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static Controller observe(Context context, Window window, final KeyboardListener listener) {
        final View root = window.getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so a keyboard already open at the first layout pass is reported as
            // shown.
            private int lastHeight;

            @Override
            public void onGlobalLayout() {
                int height = keyboardHeight(root);
                // Only a change of state fires a callback, so an open keyboard resizing from 800
                // to 700 updates lastHeight silently.
                if ((height > 0) != (lastHeight > 0)) {
                    if (height > 0) {
                        listener.onKeyboardShown(height);
                    } else {
                        // The hidden callback gets the height the keyboard had before closing,
                        // since the current value is 0.
                        listener.onKeyboardHidden(lastHeight);
                    }
                }
                lastHeight = height;
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return new Controller() {
            @Override
            public void release() {
                // Removes the same listener instance that was added, which is why it is kept in a
                // final variable.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        };
    }
}
