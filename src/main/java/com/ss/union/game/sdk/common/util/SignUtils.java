/*
 * Signs text as the SHA-256 hex of its UTF-8 bytes through HashUtils.
 */
package com.ss.union.game.sdk.common.util;

import java.nio.charset.Charset;

public class SignUtils {
    public static String sign(String text) {
        return HashUtils.hash(text.getBytes(Charset.forName("UTF-8")));
    }
}
