/*
 * Round-trip test for ZipUtils.zipFile. It writes two UTF-8 files under a temporary logs folder,
 * one of them in a subfolder, then zips the folder. It reads every entry back with ZipInputStream
 * and compares entry names and contents with the originals.
 */
package com.kwad.sdk.core.log.obiwan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void zipsAFolderThatUnzipsToTheSameFiles() throws IOException {
        File logs = temp.newFolder("logs");
        Map<String, String> files = new HashMap<>();
        // Keys are paths relative to the temp root and also serve as the expected entry names, so
        // the zip must keep the logs prefix, nest sub/b.log and use forward slashes.
        files.put("logs/a.log", "alpha");
        files.put("logs/sub/b.log", "beta");
        for (Map.Entry<String, String> f : files.entrySet()) {
            File file = new File(temp.getRoot(), f.getKey());
            // Creates logs/sub for the nested file; logs itself already exists from newFolder.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(f.getValue().getBytes("UTF-8"));
            }
        }
        File zip = new File(temp.getRoot(), "logs.zip");
        assertTrue(ZipUtils.zipFile(logs, zip));

        Map<String, String> unzipped = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                byte[] buffer = new byte[256];
                // read returns -1 at the end of each entry, which ends this inner loop before the
                // next getNextEntry.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    content.write(buffer, 0, n);
                }
                unzipped.put(entry.getName(), content.toString("UTF-8"));
            }
        }
        // Map equality also fails if the zip holds extra entries, such as separate directory
        // entries, because those would add keys.
        assertEquals(files, unzipped);
    }
}
