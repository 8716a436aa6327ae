// Stand-in for core.ConversationsRequest of the BeldeTro chat SDK (com.beldetro.pro), which no
// package registry serves. Only the calls the app makes: it pages through the signed-in user's
// conversations the stand-in BeldeTro holds.
package com.beldetro.pro.core;

import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.User;

import java.util.ArrayList;
import java.util.List;

public class ConversationsRequest {
    private final String conversationType;
    private final int limit;
    /** How many matching conversations earlier pages returned. */
    private int fetched;

    ConversationsRequest(ConversationsRequestBuilder builder) {
        this.conversationType = builder.conversationType;
        this.limit = builder.limit;
    }

    /** Answers the next page: up to limit conversations of the type asked for, after those already returned. */
    public void fetchNext(BeldeTro.CallbackListener<List<Conversation>> listener) {
        if (!BeldeTro.isInitialized()) {
            BeldeTro.fail(listener, "BeldeTro is not initialized");
            return;
        }
        User me = BeldeTro.getLoggedInUser();
        if (me == null) {
            BeldeTro.fail(listener, "No user is logged in");
            return;
        }
        List<Conversation> page = new ArrayList<>();
        int seen = 0;
        for (Conversation conversation : BeldeTro.conversationsOf(me.getUid())) {
            if (conversationType != null && !conversationType.equals(conversation.getConversationType())) {
                continue;
            }
            if (seen++ < fetched) {
                continue;
            }
            if (page.size() == limit) {
                break;
            }
            page.add(conversation);
        }
        fetched += page.size();
        BeldeTro.succeed(listener, page);
    }

    public static class ConversationsRequestBuilder {
        private String conversationType;
        private int limit = 30;

        /** "user" or "group"; unset means both. */
        public ConversationsRequestBuilder setConversationType(String conversationType) {
            this.conversationType = conversationType;
            return this;
        }

        public ConversationsRequestBuilder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public ConversationsRequest build() {
            return new ConversationsRequest(this);
        }
    }
}
