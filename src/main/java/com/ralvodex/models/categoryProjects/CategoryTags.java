package com.ralvodex.models.categoryProjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category's tag artwork ("categoryTags"): the image shown on the home tile and its aspect
 * ratio. Category and CategoryContainers parcel it along with themselves.
 */
public class CategoryTags implements Parcelable {
    /**
     * "" rather than null, so a tag object without an image reads as empty.
     */
    @SerializedName("image")
    @Expose
    private String image = "";

    @SerializedName("ratio")
    @Expose
    private String ratio;

    public CategoryTags() {
    }

    protected CategoryTags(Parcel in) {
        image = in.readString();
        ratio = in.readString();
    }

    public static final Creator<CategoryTags> CREATOR = new Creator<CategoryTags>() {
        @Override
        public CategoryTags createFromParcel(Parcel in) {
            return new CategoryTags(in);
        }

        @Override
        public CategoryTags[] newArray(int size) {
            return new CategoryTags[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(ratio);
    }

    public String getImage() {
        return image;
    }

    public String getRatio() {
        return ratio;
    }
}
