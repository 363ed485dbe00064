// Stand-in for the Kuaishou SDK's log (com.kwad): the zip stream log archives are written with.
package com.kwad.sdk.core.log.obiwan.util;

import java.io.OutputStream;
import java.util.zip.ZipOutputStream;

public class LogZipOutputStream extends ZipOutputStream {
    public LogZipOutputStream(OutputStream out) {
        super(out);
    }
}
