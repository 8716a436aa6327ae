// Stand-in for models.User of the BeldeTro chat SDK (com.beldetro.pro), which no package registry
// serves. Only the members the app calls.
package com.beldetro.pro.models;

public class User {
    private String uid;
    private String name;
    private String avatar;
    private String status;
    private String link;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** Presence, such as "online" or "offline". */
    public String getStatus() {
        return status;
    }

    /** Profile link. */
    public String getLink() {
        return link;
    }
}
