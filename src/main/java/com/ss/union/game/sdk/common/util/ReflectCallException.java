/*
 * Unchecked exception ReflectHelper throws for every reflection failure, keeping the cause.
 */
package com.ss.union.game.sdk.common.util;

public class ReflectCallException extends ReflectException {
    public ReflectCallException(Throwable cause) {
        super(cause);
    }
}
