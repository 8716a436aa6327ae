// Stand-in for models.BaseMessage of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves. Only the members the app calls.
package com.beldetro.pro.models;

public class BaseMessage {
    private int id;
    private String receiverUid;
    private User sender;

    public int getId() {
        return id;
    }

    /** Uid of the receiving user, or guid of the receiving group. */
    public String getReceiverUid() {
        return receiverUid;
    }

    public User getSender() {
        return sender;
    }
}
