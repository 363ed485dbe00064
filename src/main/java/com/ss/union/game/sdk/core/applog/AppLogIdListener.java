package com.ss.union.game.sdk.core.applog;

/**
 * Told the did/iid pair each time it changes.
 */
public interface AppLogIdListener {
    void onIdsUpdated(String did, String iid);
}
