package com.beldetro.pro.uikit.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * File helpers of the UI kit: previews of local media files.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Returns a preview bitmap of the local file at path, no larger than maxWidth by maxHeight
     * (scaled down keeping its aspect ratio), or null when the file cannot be decoded. A type of
     * "video" gives a frame of the video; any other type decodes the file as an image. With
     * exactSize true the preview is stretched to exactly maxWidth by maxHeight.
     */
    public static Bitmap getPreview(String path, int maxWidth, int maxHeight, boolean exactSize, String type) {
        Bitmap bitmap;
        if ("video".equalsIgnoreCase(type)) {
            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
        } else {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null;
            int sample = 1;
            while (maxWidth > 0 && maxHeight > 0
                    && (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight)) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(path, options);
        }
        if (bitmap == null) return null;
        if (exactSize) {
            return Bitmap.createScaledBitmap(bitmap, maxWidth, maxHeight, true);
        }
        float scale = Math.min(1f, Math.min(maxWidth / (float) bitmap.getWidth(), maxHeight / (float) bitmap.getHeight()));
        if (scale >= 1f) return bitmap;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
