/*
 * A single-method sink that receives each log message as text.
 */
package com.ss.union.game.sdk.common.util.log;

public interface LogPrinter {
    void log(String message);
}
