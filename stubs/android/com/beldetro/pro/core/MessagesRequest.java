// Stand-in for core.MessagesRequest of the BeldeTro chat SDK (com.beldetro.pro), which no package
// registry serves. Only the calls the app makes: it pages back through the messages of one
// conversation that the stand-in BeldeTro holds.
package com.beldetro.pro.core;

import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.models.User;

import java.util.ArrayList;
import java.util.List;

public class MessagesRequest {
    private final String uid;
    private final String guid;
    private final int limit;
    /** How many matching messages earlier pages returned (counted from the newest). */
    private int fetched;

    MessagesRequest(MessagesRequestBuilder builder) {
        this.uid = builder.uid;
        this.guid = builder.guid;
        this.limit = builder.limit;
    }

    /** True when the message belongs to the conversation this request is for. */
    private boolean matches(BaseMessage message) {
        if (guid != null) {
            return "group".equals(message.getReceiverType()) && guid.equals(message.getReceiverUid());
        }
        User signedIn = BeldeTro.getLoggedInUser();
        if (uid == null || signedIn == null || !"user".equals(message.getReceiverType()) || message.getSender() == null) {
            return false;
        }
        // between the signed-in user and that user, either way
        String me = signedIn.getUid();
        String from = message.getSender().getUid();
        return (me.equals(from) && uid.equals(message.getReceiverUid()))
                || (uid.equals(from) && me.equals(message.getReceiverUid()));
    }

    /**
     * Answers the previous page: up to limit messages older than those already returned, oldest
     * first.
     */
    public void fetchPrevious(BeldeTro.CallbackListener<List<BaseMessage>> listener) {
        if (!BeldeTro.isInitialized()) {
            BeldeTro.fail(listener, "BeldeTro is not initialized");
            return;
        }
        List<BaseMessage> page = new ArrayList<>();
        int seen = 0;
        for (int i = BeldeTro.messages.size() - 1; i >= 0; i--) {
            BaseMessage message = BeldeTro.messages.get(i);
            if (!matches(message)) {
                continue;
            }
            if (seen++ < fetched) {
                continue;
            }
            if (page.size() == limit) {
                break;
            }
            page.add(0, message);
        }
        fetched += page.size();
        BeldeTro.succeed(listener, page);
    }

    public static class MessagesRequestBuilder {
        private String uid;
        private String guid;
        private int limit = 30;

        /** The one-to-one conversation with this user. */
        public MessagesRequestBuilder setUID(String uid) {
            this.uid = uid;
            return this;
        }

        /** The conversation of this group. */
        public MessagesRequestBuilder setGUID(String guid) {
            this.guid = guid;
            return this;
        }

        public MessagesRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        /** Without a uid or a guid the request finds no messages. */
        public MessagesRequest build() {
            return new MessagesRequest(this);
        }
    }
}
