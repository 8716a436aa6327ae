/*
 * Carries one attachment as a type, a URL and a thumbnail string, plus a video id and an image id,
 * and can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor handle only the three strings, in the order type, URL, thumbnail. Both ids are left
 * out, so a copy rebuilt through CREATOR has videoId and imgId at their starting value of -1.
 */
package com.ralvodex.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Attachments implements Parcelable {
    private String attachmentType;
    private String attachmentUrl;
    private String attachmentThumb;
    /**
     * Both ids start at -1 until a setter runs, and an object read back from a Parcel also shows
     * -1 for them.
     */
    private int videoId = -1;
    private int imgId = -1;

    /**
     * Must read in the same order that writeToParcel writes, or the strings land in the wrong
     * fields.
     */
    public Attachments(Parcel in) {
        attachmentType = in.readString();
        attachmentUrl = in.readString();
        attachmentThumb = in.readString();
    }

    /**
     * Lets the Parcel machinery rebuild instances by delegating to the Parcel constructor.
     */
    public static final Creator<Attachments> CREATOR = new Creator<Attachments>() {
        @Override
        public Attachments createFromParcel(Parcel in) {
            return new Attachments(in);
        }

        @Override
        public Attachments[] newArray(int size) {
            return new Attachments[size];
        }
    };

    public String getAttachmentThumb() {
        return attachmentThumb;
    }

    public String getAttachmentType() {
        return attachmentType;
    }

    public String getAttachmentUrl() {
        return attachmentUrl;
    }

    public void setAttachmentThumb(String attachmentThumb) {
        this.attachmentThumb = attachmentThumb;
    }

    public void setAttachmentType(String attachmentType) {
        this.attachmentType = attachmentType;
    }

    public void setAttachmentUrl(String attachmentUrl) {
        this.attachmentUrl = attachmentUrl;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public Attachments(String attachmentType, String attachmentUrl, String attachmentThumb) {
        this.attachmentType = attachmentType;
        this.attachmentUrl = attachmentUrl;
        this.attachmentThumb = attachmentThumb;
    }

    public Attachments() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attachmentType);
        dest.writeString(attachmentUrl);
        dest.writeString(attachmentThumb);
    }
}
