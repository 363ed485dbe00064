/*
 * Starts behaviour checks when SDK init succeeds by posting InitRunnable through ThreadHelper. The
 * init arguments are not used, and a failed init starts nothing.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook;

import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

import com.ss.union.game.sdk.common.util.ThreadHelper;

final class InitCallback implements LGSdkInitCallback {


    @Override
    public void onInitSuccess(String gameID, String gameName, String channelLabel, String versionName) {
        ThreadHelper.post(new InitRunnable(this));
    }


    @Override
    public void onInitFailed(int code, String msg) {

    }

}
