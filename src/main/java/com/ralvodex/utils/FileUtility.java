package com.ralvodex.utils;

/**
 * File type lookup for uploads.
 */
public final class FileUtility {

    private FileUtility() {
    }

    /**
     * The media type for the file's extension ("a/b.jpg" gives "image/jpeg"), or "" when the
     * extension is unknown, so the upload part goes out without a content type.
     */
    public static String getMimeType(String path) {
        return FileUtils.getMimeType(path);
    }
}
