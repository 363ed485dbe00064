/*
 * Receives a uid; LGUidDataUtil.syncUid passes null when none is stored.
 */
package com.ss.union.game.sdk.core.base.uid;

public interface IUidCallback {
    void onResponse(Long uid);
}
