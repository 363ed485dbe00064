/*
 * Wraps an OkHttp Response so callers can read its body as a stream, decompressed when the
 * Content-Encoding header says gzip, and close the body afterwards.
 */
package app.net.response;

import okhttp3.Response;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public class RawResponse {
    private Response response;

    public RawResponse(Response response) {
        this.response = response;
    }

    public InputStream openStream() {
        InputStream inputSteam = this.response.body().byteStream();
        String encode = response.header("Content-Encoding");
        if (encode != null && "gzip".equalsIgnoreCase(encode)) {
            if (!(inputSteam instanceof GZIPInputStream)) {
                // If building the GZIP stream throws, for example because the data lacks a gzip
                // header, the error is swallowed and the undecoded stream is returned.
                try {
                    inputSteam = new GZIPInputStream(inputSteam);
                } catch (Throwable ignored) {
                }
            }
        }
        return inputSteam;
    }

    public void close() {
        // Every Throwable is caught, so close never throws.
        try {
            this.response.body().close();
        } catch (Throwable ignored) {
        }
    }
}
