/*
 * Immutable gallery media value, built through create, with its implementation generated by
 * AutoValue. Items sort newest first and are flagged as video by their mime type.
 */
package com.ralvodex.models;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class GalleryMedia implements Comparable<GalleryMedia>, Parcelable {

    public static GalleryMedia create(long id, String mediaUri, String mimeType, long dateTaken, long duration) {
        return new AutoValue_GalleryMedia(id, mediaUri, mimeType, dateTaken, duration);

    }

    public boolean isVideo() {
        // A substring test: "video/mp4" gives true, and any type containing "video" anywhere also
        // matches.
        return mimeType().contains("video");
    }

    @Override
    public int compareTo(@NonNull GalleryMedia galleryMedia) {
        // Compares the other item's date to this one, which reverses the natural order. With dates
        // 100 and 200, sorting puts 200 first.
        return Long.valueOf(galleryMedia.dateTaken()).compareTo(dateTaken());
    }

    public abstract long dateTaken();

    public abstract long duration();

    public abstract long id();

    public abstract String mediaUri();

    public abstract String mimeType();
}
