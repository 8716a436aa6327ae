package com.ralvodex.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File type lookup for uploads.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The media type for the file's extension ("a/b.png" gives "image/png"), or "" when the
     * extension is unknown.
     */
    public static String getMimeType(String path) {
        String extension = "";
        int dot = path.lastIndexOf('.');
        if (dot >= 0 && dot > path.lastIndexOf('/')) {
            extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type != null ? type : "";
    }
}
