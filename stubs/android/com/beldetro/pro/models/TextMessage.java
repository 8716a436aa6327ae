// Stand-in for models.TextMessage of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves: a message carrying text. Only the members the app calls.
package com.beldetro.pro.models;

public class TextMessage extends BaseMessage {
    private final String text;

    /** A text message to the user (receiverType "user") or group ("group") with the given id. */
    public TextMessage(String receiverId, String text, String receiverType) {
        this.text = text;
        setReceiverUid(receiverId);
        setReceiverType(receiverType);
    }

    public String getText() {
        return text;
    }
}
