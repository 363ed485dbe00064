/*
 * Real-name contract: check the device's status, start authentication from an activity, and set
 * global anti-addiction and real-name result callbacks.
 */
package com.ss.union.game.sdk.core.realName;

import android.app.Activity;

import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

public interface LGRealNameManager {
    void checkDeviceRealName(LGRealNameCallback callback);

    void realNameAuth(Activity activity);

    void setAntiAddictionGlobalCallback(LGAntiAddictionGlobalCallback globalCallback);

    void setGlobalRealNameAuthCallback(LGRealNameCallback globalCallback);
}
