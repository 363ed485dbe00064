/*
 * Keeps one router in a protected slot for subclasses to forward to. register replaces any earlier
 * router, and unregister sets the slot to null.
 */
package com.ss.union.game.sdk.core.router.base.registry;

public abstract class RegistryBase<T> implements Registry<T> {
    protected T router;

    @Override
    public void unregister(T router) {
        this.router = null;
    }

    @Override
    public void register(T router) {
        this.router = router;
    }
}
