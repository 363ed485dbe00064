package com.mbridge.msdk.b.b;

import com.mbridge.msdk.foundation.same.b.e_2;
import com.mbridge.msdk.foundation.tools.q;
import com.mbridge.msdk.foundation.tools.s;

import java.io.File;

/**
 * Writes the web check env JS to a file in the other-files dir, replacing any old copy.
 */
final class c_2$2 implements Runnable {
    final c_2 val$b;
    final String val$a;

    c_2$2(c_2 helper, String content) {
        this.val$b = helper;
        this.val$a = content;
    }

    @Override
    public final void run() {
        // Any failure, including null content, is only logged under c_2.a and never rethrown.
        try {
            String path = e_2.b(com.mbridge.msdk.foundation.same.b.c_2.MBRIDGE_OTHER);
            File file = new File(path, "web_check_env_js_file.txt");
            if (file.exists()) {
                file.delete();
            }
            // The bytes use the platform default charset, so readers must decode with the same
            // one.
            q.a(val$a.getBytes(), file);
        } catch (Exception e) {
            s.a(c_2.a, e.getMessage());
        }
    }
}
