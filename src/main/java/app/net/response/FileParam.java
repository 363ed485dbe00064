package app.net.response;

import java.io.File;

/**
 * One file of a multipart body: the file, the name it is sent under, its media type and size.
 */
public class FileParam {
    public final File file;
    public final String fileName;
    public final MediaTypeHolder mediaType;
    public final long fileSize;

    /**
     * Nothing is checked here, and fileSize is stored as given, not read from the file.
     */
    public FileParam(File file, String fileName, MediaTypeHolder mediaType, long fileSize) {
        this.file = file;
        this.fileName = fileName;
        this.mediaType = mediaType;
        this.fileSize = fileSize;
    }

    /**
     * A media type such as "application/json; charset=utf-8", kept as written.
     */
    public static final class MediaTypeHolder {
        private final String mediaType;

        private MediaTypeHolder(String mediaType) {
            this.mediaType = mediaType;
        }

        /**
         * Throws IllegalArgumentException when the text is not "type/subtype" with optional parameters.
         */
        public static MediaTypeHolder parse(String mediaType) {
            // One slash is required, with no whitespace, '/' or ';' on either side. Anything after
            // ';' is not checked. "text/plain; charset=utf-8" passes, while "text" and "a/b/c"
            // throw.
            if (mediaType == null || !mediaType.trim().matches("[^\\s/;]+/[^\\s/;]+\\s*(;.*)?")) {
                throw new IllegalArgumentException("bad media type: " + mediaType);
            }
            // The trimmed text is kept as is, and its case is not normalized.
            return new MediaTypeHolder(mediaType.trim());
        }

        @Override
        public String toString() {
            return mediaType;
        }
    }
}
