/*
 * Wraps one intent and launches it for a result from a given fragment; the constructor is
 * package-private, so requests are built within this package.
 */
package com.ss.union.game.sdk.common.activityresult.request;

import android.app.Fragment;
import android.content.Intent;

/**
 * 一次 startActivityForResult 请求
 */
public class Request {
    private final Intent intent;

    Request(Intent intent) {
        this.intent = intent;
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }
}
