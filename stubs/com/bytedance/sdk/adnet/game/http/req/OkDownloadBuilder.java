// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): a GET whose body is written to a file, reporting progress.
package com.bytedance.sdk.adnet.game.http.req;

import com.bytedance.sdk.adnet.game.http.cb.NetCallback;
import com.bytedance.sdk.adnet.game.http.cb.NetResponse;
import com.bytedance.sdk.adnet.game.http.req.base.NetBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class OkDownloadBuilder extends NetBuilder<OkDownloadBuilder> {
    private static final long PROGRESS_INTERVAL_MS = 100;

    @Override
    protected String method() {
        return "GET";
    }

    public NetResponse<File, OkDownloadBuilder> download(File file) {
        return execute(new FileParser(file), null);
    }

    public void download(File file, NetCallback<File, OkDownloadBuilder> callback) {
        enqueue(new FileParser(file), callback);
    }

    /**
     * Progress goes to the callback as (bytes so far, total bytes or -1, bytes per second).
     */
    private static class FileParser implements Parser<File> {
        private final File file;

        FileParser(File file) {
            this.file = file;
        }

        @Override
        public File parse(NetBuilder<?> builder, okhttp3.Response response, NetResponse<File, ?> result, NetCallback<File, ?> callback) throws Exception {
            final OkDownloadBuilder self = (OkDownloadBuilder) builder;
            @SuppressWarnings("unchecked") final NetCallback<File, OkDownloadBuilder> cb = (NetCallback<File, OkDownloadBuilder>) callback;
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            final float total = response.body().contentLength();
            long start = System.currentTimeMillis();
            long lastReport = 0;
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    if (cb != null && (now - lastReport >= PROGRESS_INTERVAL_MS || done == total)) {
                        lastReport = now;
                        final float current = done;
                        final float speed = done * 1000f / Math.max(1, now - start);
                        self.post(() -> cb.onNetProgress(self, current, total, speed));
                    }
                }
            }
            return file;
        }
    }
}
