/*
 * Turns an encoded app id back into text through CryptoUtil.decrypt.
 */
package com.ss.union.game.sdk.common.util;

public class SecretUtils {
    public static String parseAppId(String secretAppId) {
        return CryptoUtil.decrypt(secretAppId, "");
    }
}
