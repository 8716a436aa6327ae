package com.beldetro.pro.uikit.comkit;

import android.content.Context;

import java.io.File;

/**
 * Where the UI kit keeps the media files it writes: one folder per media kind ("video", "image",
 * "audio" or "file", from the MIME type) under the app's external files folder, or under its
 * internal files folder when external storage is not available.
 */
public final class FileClientService {

    private FileClientService() {
    }

    /**
     * The file named fileName in the folder for mimeType. The folder is created when missing; the
     * file itself is not.
     */
    public static File getFilePath(String fileName, Context context, String mimeType) {
        String folder;
        if (mimeType != null && mimeType.startsWith("video")) {
            folder = "video";
        } else if (mimeType != null && mimeType.startsWith("image")) {
            folder = "image";
        } else if (mimeType != null && mimeType.startsWith("audio")) {
            folder = "audio";
        } else {
            folder = "file";
        }
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, folder);
        dir.mkdirs();
        return new File(dir, fileName);
    }
}
