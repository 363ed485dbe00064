/*
 * Forwards the did and iid values to AppLogInit, then ends that task once its sync steps have run.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.applog.AppLogListener;

class AppLogCallback implements AppLogListener {
    final AppLogInit owner;

    AppLogCallback(AppLogInit owner) {
        this.owner = owner;
    }

    @Override
    public void onAppLogReady(String did, String iid) {

        owner.onAppLogReady(did, iid);

        owner.finish();
    }
}
