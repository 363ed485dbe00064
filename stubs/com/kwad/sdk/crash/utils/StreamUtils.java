// Stand-in for the Kuaishou SDK (com.kwad): quiet stream closing.
package com.kwad.sdk.crash.utils;

import java.io.Closeable;

public class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
