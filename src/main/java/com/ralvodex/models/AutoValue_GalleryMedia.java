/*
 * Adds Parcelable support to the GalleryMedia value. writeToParcel writes the five fields as long,
 * string, string, long, long, and CREATOR reads them back in that exact order into a new instance.
 * Rebuilding goes through the superclass constructor, so a null URI or MIME type read from the
 * parcel raises a NullPointerException.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_GalleryMedia extends $AutoValue_GalleryMedia {

    public AutoValue_GalleryMedia(
            long id,
            String mediaUri,
            String mimeType,
            long duration,
            long dateTaken) {
        super(id, mediaUri, mimeType, duration, dateTaken);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id());
        dest.writeString(mediaUri());
        dest.writeString(mimeType());
        dest.writeLong(duration());
        dest.writeLong(dateTaken());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AutoValue_GalleryMedia> CREATOR
            = new Parcelable.Creator<AutoValue_GalleryMedia>() {
        @Override
        public AutoValue_GalleryMedia createFromParcel(Parcel parcel) {
            // Java evaluates these arguments left to right, which keeps each read aligned with the
            // matching write in writeToParcel.
            return new AutoValue_GalleryMedia(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readLong()
            );
        }

        @Override
        public AutoValue_GalleryMedia[] newArray(int size) {
            return new AutoValue_GalleryMedia[size];
        }
    };

}
