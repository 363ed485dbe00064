/*
 * Adapts a BaseFragment or an Activity to JSView, so browser code can close its host and launch
 * activities without knowing which kind it has; each create call returns a new anonymous adapter
 * that forwards every call to the captured host.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ss.union.game.sdk.common.dialog.BaseFragment;

public class JSViewFactory {
    public static JSView create(final BaseFragment fragment) {
        return new JSView() {
            @Override
            public Context getContext() {
                return fragment.getContext();
            }

            @Override
            public void close() {
                fragment.close();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                fragment.startActivityForResult(intent, requestCode);
            }
        };
    }

    public static JSView create(final Activity activity) {
        return new JSView() {
            @Override
            public Context getContext() {
                return activity;
            }

            @Override
            public void close() {
                // An activity host closes by finishing itself, while a fragment host uses the
                // fragment's own close.
                activity.finish();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                activity.startActivityForResult(intent, requestCode);
            }
        };
    }
}
