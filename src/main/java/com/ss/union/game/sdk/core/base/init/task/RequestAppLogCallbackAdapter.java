package com.ss.union.game.sdk.core.base.init.task;

import com.ss.union.game.sdk.core.base.init.callback.LGRequestAppLogCallback;

class RequestAppLogCallbackAdapter implements LGRequestAppLogCallback {
    final CoreInitTask task;

    RequestAppLogCallbackAdapter(CoreInitTask task) {
        this.task = task;
    }

    /**
     * Resumes the chain when DevKitComponent calls back after CoreInitTask did not advance it
     * itself.
     */
    @Override
    public void onCall() {
        task.next();
    }
}
