/*
 * Writes files or directory trees into zip archives. zipFiles opens one stream on the destination,
 * shares a 4 KB buffer, and calls addToZip for each target. addToZip recurses into directories,
 * naming each entry by its parent entry path plus its own name with a leading dot stripped.
 * zipAndDeleteFile zips a target to a sibling path with ".zip" appended. It deletes the original
 * only when zipping reports success.
 */
package com.kwad.sdk.core.log.obiwan.util;

import android.text.TextUtils;

import com.kwad.sdk.core.log.obiwan.KwaiLog;
import com.kwad.sdk.crash.utils.StreamUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    private static String stripLeadingDot(String path) {
        if (TextUtils.isEmpty(path) && path.length() > 1) {
            return path;
        }
        // Removes one leading '.', so ".log" becomes "log".
        if (!TextUtils.isEmpty(path) && path.charAt(0) == '.') {
            return path.substring(1);
        }
        return path;
    }

    public static void zipAndDeleteFile(File target) {
        if (target == null || !target.exists()) {
            return;
        }
        String zipFilePath = target.getAbsolutePath();

        // A target whose path already ends in ".zip" is left untouched.
        if (!zipFilePath.endsWith(".zip")) {
            File zipFile = new File(zipFilePath + ".zip");
            boolean result = zipFile(target, zipFile);
            if (result) {
                // File.delete removes a directory only when it is empty.
                target.delete();
            }
        }
    }

    /**
     * A null stream or target, or a missing file, is logged and skipped rather than thrown. Read
     * and write errors are printed and rethrown.
     */
    public static void addToZip(ZipOutputStream out, File targetFile, String rootDir, byte[] buffer)
            throws IOException {
        if (out == null || targetFile == null) {
            KwaiLog.e("ZipUtils", "", new IOException("(dozip:179) I/O Object got NullPointerException"));
            return;
        }
        if (!targetFile.exists()) {
            KwaiLog.e("ZipUtils", targetFile.toString(), new FileNotFoundException("(doZip:142)Target File is missing"));
            return;
        }
        String zipPath;
        // For directory "logs" holding ".a.txt", the entries are named "logs" then "logs/a.txt",
        // joined with File.separator.
        if (TextUtils.isEmpty(rootDir)) {
            zipPath = stripLeadingDot(targetFile.getName());
        } else {
            zipPath = rootDir + File.separator + stripLeadingDot(targetFile.getName());
        }
        if (targetFile.isFile()) {
            BufferedInputStream ins = null;
            try {
                FileInputStream fins = new FileInputStream(targetFile);
                ins = new BufferedInputStream(fins);
                // putNextEntry closes the previous entry itself, so there is no closeEntry per
                // file.
                out.putNextEntry(new ZipEntry(zipPath));
                int readBytes;
                while (-1 != (readBytes = ins.read(buffer, 0, buffer.length))) {
                    out.write(buffer, 0, readBytes);
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                StreamUtils.closeQuietly(ins);
            }
            return;
        }

        if (targetFile.isDirectory()) {
            File[] children = targetFile.listFiles();
            // listFiles returns null on an I/O error, and that directory is skipped. An empty
            // directory adds no entry.
            if (children == null) {
                return;
            }
            for (File child : children) {
                addToZip(out, child, zipPath, buffer);
            }
        }
    }

    public static boolean zipFile(File target, File destFile) {
        return zipFiles(new File[] {target}, destFile);
    }

    /**
     * Overwrites destFile. Returns false on bad arguments or an IOException, and true once all
     * targets are written.
     */
    public static boolean zipFiles(File[] targets, File destFile) {
        // 至少有一个文件
        if (targets == null || targets.length < 1 || destFile == null) {
            return false;
        }
        ZipOutputStream out = null;
        try {
            byte[] buffer = new byte[4096];
            out = new LogZipOutputStream(new BufferedOutputStream(new FileOutputStream(destFile, false)));
            for (File file : targets) {
                addToZip(out, file, null, buffer);
            }
            out.flush();
            // Closes the last open entry; the stream itself is closed in the finally block.
            out.closeEntry();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(out);
        }
        return false;
    }
}
