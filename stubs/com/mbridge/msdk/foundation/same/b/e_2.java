// Stand-in for the Mintegral SDK (com.mbridge): where each kind of file is kept, under the app's files dir.
package com.mbridge.msdk.foundation.same.b;

import com.ss.union.game.sdk.common.util.AppContext;

import java.io.File;
import java.util.Locale;

public class e_2 {
    public static String b(c_2 kind) {
        File dir = new File(AppContext.getContext().getFilesDir(), "mbridge/" + kind.name().toLowerCase(Locale.US));
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
