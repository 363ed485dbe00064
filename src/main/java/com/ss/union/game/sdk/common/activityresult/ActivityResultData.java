/*
 * Immutable outcome of one launch, built only inside this package: either the request code, result
 * code and intent delivered to the fragment, or only the error that stopped the launch.
 */
package com.ss.union.game.sdk.common.activityresult;

import android.content.Intent;

/**
 * 一次请求的结果；启动失败时只带 error
 */
public class ActivityResultData {
    public final ActivityResultLauncher launcher;
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final Throwable error;

    ActivityResultData(ActivityResultLauncher launcher, int requestCode, int resultCode, Intent data) {
        this.launcher = launcher;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.error = null;
    }

    /**
     * In the error form the codes are 0 and data is null, so callers must check error before
     * reading them.
     */
    ActivityResultData(ActivityResultLauncher launcher, Throwable error) {
        this.launcher = launcher;
        this.requestCode = 0;
        this.resultCode = 0;
        this.data = null;
        this.error = error;
    }
}
