/*
 * Implementers write only onIdsReady; the default onIdsUpdated forwards each update to it.
 */
package com.ss.union.game.sdk.core.applog;

public interface AppLogIdCallback extends AppLogIdListener {
    void onIdsReady(String did, String iid);

    @Override
    default void onIdsUpdated(String did, String iid) {
        onIdsReady(did, iid);
    }
}
