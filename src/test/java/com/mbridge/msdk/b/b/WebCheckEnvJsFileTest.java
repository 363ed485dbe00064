/*
 * Calls b on c_2 with a JS string and checks that exactly that text ends up in
 * web_check_env_js_file.txt, in the directory e_2.b returns for MBRIDGE_OTHER.
 */
package com.mbridge.msdk.b.b;

import static org.junit.Assert.assertEquals;

import com.mbridge.msdk.foundation.same.b.e_2;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebCheckEnvJsFileTest {

    @Test
    public void writesTheJsToItsFile() throws Exception {
        new c_2().b("var env = 1;");
        File file = new File(e_2.b(com.mbridge.msdk.foundation.same.b.c_2.MBRIDGE_OTHER), "web_check_env_js_file.txt");
        assertEquals("var env = 1;", new String(Files.readAllBytes(file.toPath())));
    }
}
