// Stand-in for models.Conversation of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves. Only the members the app calls.
package com.beldetro.pro.models;

public class Conversation {
    private String conversationType;
    private Object conversationWith;
    private BaseMessage lastMessage;

    public Conversation() {
    }

    /** A conversation of the given type with a User ("user") or a Group ("group"). */
    public Conversation(String conversationType, Object conversationWith) {
        this.conversationType = conversationType;
        this.conversationWith = conversationWith;
    }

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

    public void setLastMessage(BaseMessage lastMessage) {
        this.lastMessage = lastMessage;
    }
}
