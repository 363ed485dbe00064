/*
 * No-op uid callback, used where the synced uid is not needed.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.base.uid.IUidCallback;

final class EmptyUidCallback implements IUidCallback {
    @Override
    public void onResponse(Long uid) {
    }
}
