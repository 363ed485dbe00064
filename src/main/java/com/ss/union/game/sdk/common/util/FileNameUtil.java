/*
 * Maps a name to the SHA-256 hex of its UTF-8 bytes, a 64-character file name.
 */
package com.ss.union.game.sdk.common.util;

import java.nio.charset.Charset;

public class FileNameUtil {
    public static String getEncryptedName(String name) {
        return HashUtils.hash(name.getBytes(Charset.forName("UTF-8")));
    }
}
