// Stand-in for models.BaseMessage of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves. Only the members the app calls.
package com.beldetro.pro.models;

public class BaseMessage {
    private int id;
    private String receiverUid;
    private String receiverType;
    private User sender;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** Uid of the receiving user, or guid of the receiving group. */
    public String getReceiverUid() {
        return receiverUid;
    }

    public void setReceiverUid(String receiverUid) {
        this.receiverUid = receiverUid;
    }

    /** "user" or "group". */
    public String getReceiverType() {
        return receiverType;
    }

    public void setReceiverType(String receiverType) {
        this.receiverType = receiverType;
    }

    public User getSender() {
        return sender;
    }

    public void setSender(User sender) {
        this.sender = sender;
    }
}
