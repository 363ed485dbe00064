/*
 * Shows a non-cancelable spinner over ActivityHelper's top activity and dismisses it again;
 * dismiss skips null or hidden dialogs, so calling it twice does nothing harmful.
 */
package com.ss.union.game.sdk.common.util;

import android.app.ProgressDialog;

public class LoadingDialogUtil {

    /** Shows a spinner over the top activity. */
    public static ProgressDialog show() {
        ProgressDialog dialog = new ProgressDialog(ActivityHelper.getTopActivity());
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void dismiss(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
