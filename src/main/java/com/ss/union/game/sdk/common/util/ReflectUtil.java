package com.ss.union.game.sdk.common.util;

/**
 * Another name for ReflectHelper; its package-private constructor wraps no type and no object.
 */
public class ReflectUtil extends ReflectHelper {
    ReflectUtil() {
        super(null, null);
    }
}
