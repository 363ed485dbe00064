/*
 * Unchecked base exception that only carries a cause; ReflectCallException extends it.
 */
package com.ss.union.game.sdk.common.util;

public class ReflectException extends RuntimeException {
    public ReflectException(Throwable cause) {
        super(cause);
    }
}
