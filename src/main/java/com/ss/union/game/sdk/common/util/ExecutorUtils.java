/*
 * Holds one shared cached thread pool that creates threads on demand and reuses idle ones.
 */
package com.ss.union.game.sdk.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorUtils {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
}
