/*
 * Computes SHA-256 digests as lower-case hex strings, as FileNameUtil and SignUtils use them.
 */
package com.ss.union.game.sdk.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    /**
     * SHA-256 of the bytes as lower-case hex.
     */
    public static String hash(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                // %02x treats the byte as unsigned and keeps the leading zero, so -1 gives "ff"
                // and 10 gives "0a"; 32 bytes make 64 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
