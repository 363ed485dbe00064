package com.ss.union.game.sdk.common.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The SDK's own encoding of stored data: Base64 of the UTF-8 text (the key is not used).
 */
public class CryptoUtil {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String text, String key) {
        // NO_WRAP keeps the output on one line; DEFAULT decoding in decrypt accepts it.
        return Base64.encodeToString(text.getBytes(UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text, String key) {
        // Throws IllegalArgumentException on input that is not Base64.
        return new String(Base64.decode(text, Base64.DEFAULT), UTF_8);
    }
}
