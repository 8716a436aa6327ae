package com.ralvodex.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of an ad's comments: the "lastUpdateTime" and "commentsCount" of the response and its
 * "productComments".
 */
public class ServerResultComment {
    @SerializedName("lastUpdateTime")
    @Expose
    private String lastUpdateTime;

    @SerializedName("commentsCount")
    @Expose
    private String commentCount;

    /**
     * Empty until a page is set, so a response that failed to parse reads as no comments.
     */
    @SerializedName("productComments")
    @Expose
    private List<Comment> comments = new ArrayList<>();

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }
}
