// Stand-in for core.BeldeTro, the entry point of the BeldeTro chat SDK (com.beldetro.pro), which
// no package registry serves. Only what the app calls. It works offline: it holds its users,
// conversations, messages and read marks in memory, init always succeeds, and answers come on the main
// thread after the call returns, as a network SDK's would.
package com.beldetro.pro.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.TextMessage;
import com.beldetro.pro.models.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BeldeTro {

    /** Answer of one SDK call: exactly one of the two methods is called. */
    public abstract static class CallbackListener<T> {
        public abstract void onSuccess(T result);

        public abstract void onError(BeldeTroException e);
    }

    private static boolean initialized;
    private static String appId;
    private static AppSettings appSettings;
    private static String[] source;

    /** Users by uid. */
    static final Map<String, User> users = new HashMap<>();
    /** Conversations, newest first; ConversationsRequest pages through them. */
    static final List<Conversation> conversations = new ArrayList<>();
    /** Last message id marked as read, by "receiverType:receiverId". */
    static final Map<String, Integer> readUpTo = new HashMap<>();
    /** Messages of every conversation, oldest first; MessagesRequest pages through them. */
    static final List<BaseMessage> messages = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BeldeTro() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(Context context, String appId, AppSettings appSettings, CallbackListener<String> listener) {
        if (TextUtils.isEmpty(appId)) {
            fail(listener, "App id is empty");
            return;
        }
        BeldeTro.appId = appId;
        BeldeTro.appSettings = appSettings;
        initialized = true;
        succeed(listener, "Init successful");
    }

    /** Records which client (name, platform, language) uses the SDK. */
    public static void setSource(String resource, String platform, String language) {
        source = new String[]{resource, platform, language};
    }

    /** Marks the conversation with the receiver as read up to the given message. */
    public static void markAsRead(int messageId, String receiverId, String receiverType, String senderId,
                                  CallbackListener<Void> listener) {
        if (!initialized) {
            fail(listener, "BeldeTro is not initialized");
            return;
        }
        readUpTo.put(receiverType + ":" + receiverId, messageId);
        succeed(listener, null);
    }

    /** Creates or replaces the user with the given user's uid. */
    public static void updateUser(User user, String apiKey, CallbackListener<User> listener) {
        if (!initialized) {
            fail(listener, "BeldeTro is not initialized");
            return;
        }
        if (user == null || TextUtils.isEmpty(user.getUid())) {
            fail(listener, "User uid is empty");
            return;
        }
        users.put(user.getUid(), user);
        succeed(listener, user);
    }

    /** Sends a text message: it gets the next message id and joins its conversation's messages. */
    public static void sendMessage(TextMessage message, CallbackListener<TextMessage> listener) {
        if (!initialized) {
            fail(listener, "BeldeTro is not initialized");
            return;
        }
        if (message == null || TextUtils.isEmpty(message.getReceiverUid()) || TextUtils.isEmpty(message.getText())) {
            fail(listener, "Message has no receiver or no text");
            return;
        }
        message.setId(messages.size() + 1);
        messages.add(message);
        succeed(listener, message);
    }

    static <T> void succeed(CallbackListener<T> listener, T result) {
        if (listener != null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
    }

    static void fail(CallbackListener<?> listener, String message) {
        if (listener != null) {
            MAIN.post(() -> listener.onError(new BeldeTroException(message)));
        }
    }
}
