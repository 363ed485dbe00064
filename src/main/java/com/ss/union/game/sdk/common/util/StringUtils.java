/*
 * String checks that accept null; isEmpty treats null and zero length alike.
 */
package com.ss.union.game.sdk.common.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
