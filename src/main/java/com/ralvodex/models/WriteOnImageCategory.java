/*
 * Holds an image's id and URL together with an x and y position, a character limit, a font size
 * and a text colour, and can be written to and rebuilt from an Android Parcel. writeToParcel emits
 * five ints then two strings, and the private Parcel constructor reads them back in that same
 * order.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class WriteOnImageCategory implements Parcelable {
    private int ImageId;

    public int getImageId() {
        return ImageId;
    }

    public void setImageId(int ImageId) {
        this.ImageId = ImageId;
    }

    private int imageXPosition;

    public int getimageXPosition() {
        return imageXPosition;
    }

    public void setimageXPosition(int imageXPosition) {
        this.imageXPosition = imageXPosition;
    }

    private int imageYPosition;

    public int getimageYPosition() {
        return imageYPosition;
    }

    public void setimageYPosition(int imageYPosition) {
        this.imageYPosition = imageYPosition;
    }

    private int imageCaharacterLimit;

    public int getimageCaharacterLimit() {
        return imageCaharacterLimit;
    }

    public void setimageCaharacterLimit(int imageCaharacterLimit) {
        this.imageCaharacterLimit = imageCaharacterLimit;
    }


    private int imageFontSize;

    public int getimageFontSize() {
        return imageFontSize;
    }

    public void setimageFontSize(int imageFontSize) {

        this.imageFontSize = imageFontSize;
    }
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    private String txtColor;

    public String gettxtColor() {
        return txtColor;
    }

    public void settxtColor(String txtColor) {
        this.txtColor = txtColor;
    }


    /**
     * Order must mirror writeToParcel: ImageId, x, y, character limit and font size as ints, then
     * ImageUrl and txtColor as strings; a mismatch silently puts values into the wrong fields.
     */
    private void readFromParcel(Parcel source) {
        ImageId = source.readInt();
        imageXPosition = source.readInt();
        imageYPosition = source.readInt();
        imageCaharacterLimit = source.readInt();
        imageFontSize = source.readInt();
        ImageUrl = source.readString();
        txtColor = source.readString();
    }

    /**
     * Only CREATOR calls this, so every field comes from the parcel.
     */
    private WriteOnImageCategory(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Leaves the ints at 0 and both strings null until the setters run.
     */
    public WriteOnImageCategory() {
    }

    @Override
    public int describeContents() {
        // 0 since no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ImageId);
        dest.writeInt(this.imageXPosition);
        dest.writeInt(this.imageYPosition);
        dest.writeInt(imageCaharacterLimit);
        dest.writeInt(imageFontSize);
        dest.writeString(this.ImageUrl);
        dest.writeString(this.txtColor);

    }

    /**
     * Android finds this static field to rebuild instances; newArray returns an array of nulls.
     */
    public static final Creator<WriteOnImageCategory> CREATOR = new Creator<WriteOnImageCategory>() {

        @Override
        public WriteOnImageCategory createFromParcel(Parcel source) {
            return new WriteOnImageCategory(source);
        }

        @Override
        public WriteOnImageCategory[] newArray(int size) {
            return new WriteOnImageCategory[size];
        }
    };
}
