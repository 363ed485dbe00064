/*
 * Reads a named file from the app's assets and returns its whole content as UTF-8 text through
 * FileUtil.readFully.
 */
package com.ss.union.game.sdk.common.util;

import android.content.Context;

import java.io.IOException;

public class AssetUtils {
    public static String readAsString(Context context, String name) throws IOException {
        return FileUtil.readFully(context.getAssets().open(name));
    }
}
