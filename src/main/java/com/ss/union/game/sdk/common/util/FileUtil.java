/*
 * Creates directories under external storage and reads, writes and deletes UTF-8 text files by
 * path. readFully is also used by AssetUtils for asset streams and always closes the stream it is
 * given.
 */
package com.ss.union.game.sdk.common.util;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {
    /**
     * Creates the nested directories under the external storage root, e.g. .LGSDK/.sys/.
     */
    public static void initDirectories(String... names) {
        // The names nest, so ("a", "b") gives the directory a/b under the external storage root;
        // mkdirs reports failure only through its ignored return value.
        File dir = Environment.getExternalStorageDirectory();
        for (String name : names) {
            dir = new File(dir, name);
        }
        dir.mkdirs();
    }

    public static void deleteFile(String path) {
        new File(path).delete();
    }

    public static void writeFile(String content, String path) throws IOException {
        File file = new File(path);
        // Missing parent directories are created so FileOutputStream can open; an existing file is
        // replaced, not appended to.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    public static String readFile(String path) throws IOException {
        File file = new File(path);
        // A missing file gives null instead of an exception; other read errors still throw.
        return file.exists() ? readFully(new FileInputStream(file)) : null;
    }

    static String readFully(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // The loop ends when read returns -1 at end of stream, and the finally block closes
            // the stream on success and on error.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
