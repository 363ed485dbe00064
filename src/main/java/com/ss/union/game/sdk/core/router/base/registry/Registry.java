/*
 * Contract for registering and unregistering a router of type T.
 */
package com.ss.union.game.sdk.core.router.base.registry;

public interface Registry<T> {

    void register(T router);

    void unregister(T router);

}
