/*
 * Carries one comment's id, author details, text, formatted time and WhatsApp value as plain
 * fields with getter and setter pairs, filled by JSON key, with nothing derived.
 */
package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One comment under an ad, as read from an entry of "productComments". It is passed whole to the
 * report screen (the "COMMENT_ID" extra), hence Serializable.
 */
public class Comment implements Serializable {
    /**
     * Every field is a String or a long, so default Java serialization covers the whole object; a
     * new field of a type that is not Serializable would make putting it in the extra fail.
     */
    @SerializedName("commentId")
    @Expose
    private String commentId;

    @SerializedName("userCountryCode")
    @Expose
    private String userCountryCode;

    @SerializedName("userName")
    @Expose
    private String userName;

    /**
     * The "userNumber" key lands in userNum, which getUserNum and setUserNum read and write.
     */
    @SerializedName("userNumber")
    @Expose
    private String userNum;

    /**
     * 0 when the entry has no userId.
     */
    @SerializedName("userId")
    @Expose
    private long userId;

    /**
     * The comment body comes from the "comment" key but is stored and read as text.
     */
    @SerializedName("comment")
    @Expose
    private String text;

    /**
     * The time arrives already formatted by the server and is kept as that string; nothing here
     * parses it.
     */
    @SerializedName("commentTimeFormatted")
    @Expose
    private String commentDate;

    @SerializedName("userImageUrl")
    @Expose
    private String userImageUrl;

    /**
     * Kept as text, unlike the Integer whatsApp of CheckPackagesModel, so compare it as a string,
     * not a number.
     */
    @SerializedName("whatsApp")
    @Expose
    private String whatsApp;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUserCountryCode() {
        return userCountryCode;
    }

    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    /**
     * A long, so it can hold ids wider than an int; any caller that narrows it to an int can lose
     * digits.
     */
    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }
}
