// Stand-in for the download library (com.ss.android.download.api): what a download alert dialog shows.
package com.ss.android.download.api.model;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

public class DownloadAlertDialogInfo {
    public Context mContext;
    public String mTitle;
    public String mMessage;
    public String mPositiveBtnText;
    public String mNegativeBtnText;
    public boolean mCancelableOnTouchOutside;
    public Drawable mIcon;
    public View mView;
    public DialogStatusChangedListener mDialogStatusChangedListener;

    public interface DialogStatusChangedListener {
        void onPositiveBtnClick(DialogInterface dialog);

        void onNegativeBtnClick(DialogInterface dialog);

        void onCancel(DialogInterface dialog);
    }
}
