/*
 * Callback shape for delivering a loaded value with its AdnStatusCallback.
 */
package com.ss.union.game.sdk.core.adn.loader;

import com.ss.union.game.sdk.core.adn.AdnStatusCallback;

public interface DataCallback<T> {
    void onResult(T data, AdnStatusCallback callback);
}
