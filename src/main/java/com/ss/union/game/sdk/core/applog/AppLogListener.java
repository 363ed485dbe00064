package com.ss.union.game.sdk.core.applog;

/**
 * Told the did and iid once they are ready; implementers override one of the two forms.
 */
public interface AppLogListener extends AppLogIdListener {
    @Override
    default void onIdsUpdated(String did, String iid) {
        onAppLogReady(did, iid);
    }

    /**
     * Calls reach onUpdate unless an earlier form is overridden. If none is overridden, nothing
     * happens.
     */
    default void onAppLogReady(String did, String iid) {
        onUpdate(did, iid);
    }

    default void onUpdate(String did, String iid) {
    }
}
