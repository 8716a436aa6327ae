// Stand-in for models.Conversation of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves. Only the members the app calls.
package com.beldetro.pro.models;

public class Conversation {
    private String conversationType;
    private Object conversationWith;
    private BaseMessage lastMessage;

    /** "user" or "group". */
    public String getConversationType() {
        return conversationType;
    }

    /** The other side: a User for a "user" conversation, a Group for a "group" one. */
    public Object getConversationWith() {
        return conversationWith;
    }

    public BaseMessage getLastMessage() {
        return lastMessage;
    }
}
