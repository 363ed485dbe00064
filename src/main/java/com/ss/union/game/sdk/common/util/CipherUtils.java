/*
 * Turns text back into a plain string by passing it to CryptoUtil.decrypt.
 */
package com.ss.union.game.sdk.common.util;

public class CipherUtils {
    public static String decrypt(String text) {
        return CryptoUtil.decrypt(text, "");
    }
}
