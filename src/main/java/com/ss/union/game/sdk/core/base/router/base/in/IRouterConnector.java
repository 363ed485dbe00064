/*
 * Links a router to a target with connect and removes that link with disConnect.
 */
package com.ss.union.game.sdk.core.base.router.base.in;

public interface IRouterConnector<T> {
    void connect(T object);

    void disConnect();
}
