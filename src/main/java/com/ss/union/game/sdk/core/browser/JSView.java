/*
 * Host abstraction for browser code: a context, closing, and launching activities for results.
 */
package com.ss.union.game.sdk.core.browser;

import android.content.Context;
import android.content.Intent;

public interface JSView {
    Context getContext();

    void close();

    void startActivityForResult(Intent intent, int requestCode);
}
