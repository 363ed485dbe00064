// Stand-in for the Mintegral SDK (com.mbridge): file writing.
package com.mbridge.msdk.foundation.tools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class q {
    public static boolean a(byte[] data, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            s.a("q", e.getMessage());
            return false;
        }
    }
}
