/*
 * Plug-in contract used by JSInjector and JSInterface: handlers are attached to a JSView before
 * the bridge is registered and receive relayed activity results.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.content.Intent;

public interface JSHandler {
    void onAttach(JSView jsView);

    void onDetach(JSView jsView);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
