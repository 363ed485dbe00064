/*
 * Holds one connected target for subclasses: connect replaces it and disConnect resets it to null,
 * so subclasses must null-check target.
 */
package com.ss.union.game.sdk.core.base.router.connector;

import com.ss.union.game.sdk.core.base.router.base.in.IRouterConnector;

public class RouterConnectorBase<T> implements IRouterConnector<T> {
    protected T target;

    @Override
    public void connect(T object) {
        target = object;
    }

    @Override
    public void disConnect() {
        target = null;
    }

}
