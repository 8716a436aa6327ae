// Stand-in for core.BeldeTro, the entry point of the BeldeTro chat SDK (com.beldetro.pro), which
// no package registry serves. Only what the app calls. It works offline: it holds its users,
// groups, conversations, messages and read marks in memory (from the start, the seed users' chat
// groups, see the static block), init always succeeds, and answers come on the main thread after
// the call returns, as a network SDK's would. The signed-in chat user is
// the app's signed-in user (the UI kit's session, UserHelper), under the uid the app gives the SDK
// (its user id, as EditProfileActivity.syncBeldeTroUser sends it).
package com.beldetro.pro.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.models.Conversation;
import com.beldetro.pro.models.Group;
import com.beldetro.pro.models.TextMessage;
import com.beldetro.pro.models.User;
import com.beldetro.pro.uikit.UserHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    /** Groups by guid, and the uids of each group's members. */
    static final Map<String, Group> groups = new HashMap<>();
    static final Map<String, Set<String>> members = new HashMap<>();
    /** Conversations of each user (by uid), newest first; ConversationsRequest pages through them. */
    static final Map<String, List<Conversation>> conversations = new HashMap<>();
    /** Last message id marked as read, by "receiverType:receiverId". */
    static final Map<String, Integer> readUpTo = new HashMap<>();
    /** Messages of every conversation, oldest first; MessagesRequest pages through them. */
    static final List<BaseMessage> messages = new ArrayList<>();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        // What the chat service holds for the backend stand-in's seed users (stubs/server/data/
        // users.json): the chat groups of two seed ads (products.json), their owner and a buyer as
        // members, and the messages sent in them.
        User ahmed = seedUser("1001", "Ahmed Motors");
        User sara = seedUser("1002", "Sara Homes");
        User omar = seedUser("1003", "Omar Buyer");
        seedGroup("ad-2002", "Honda motorcycle 250cc", ahmed, omar);
        deliver(omar, new TextMessage("ad-2002", "Is the motorcycle still for sale?", "group"));
        deliver(ahmed, new TextMessage("ad-2002", "Yes, you can see it in Sanaa.", "group"));
        seedGroup("ad-2003", "Three-room apartment in Khormaksar", sara, omar);
        deliver(omar, new TextMessage("ad-2003", "Can I visit the apartment this week?", "group"));
        deliver(sara, new TextMessage("ad-2003", "Yes, on Saturday morning.", "group"));
    }

    private static User seedUser(String uid, String name) {
        User user = new User();
        user.setUid(uid);
        user.setName(name);
        users.put(uid, user);
        return user;
    }

    private static void seedGroup(String guid, String name, User owner, User member) {
        Group group = new Group(guid, name, "public", null);
        group.setOwner(owner.getUid());
        group.setMetadata(new JSONObject());
        groups.put(guid, group);
        members.put(guid, new LinkedHashSet<>(Arrays.asList(owner.getUid(), member.getUid())));
        group.setMembersCount(2);
    }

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

    /** The signed-in user, or null for a guest. */
    public static User getLoggedInUser() {
        if (!UserHelper.isRegistered()) {
            return null;
        }
        String uid = String.valueOf(UserHelper.getUserId());
        User user = users.get(uid);
        if (user == null) {
            user = new User();
            user.setUid(uid);
            user.setName(UserHelper.getStoredUser().getUserName());
        }
        return user;
    }

    /** The conversations of the user with that uid, newest first. */
    static List<Conversation> conversationsOf(String uid) {
        List<Conversation> list = conversations.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(uid, list);
        }
        return list;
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

    /**
     * Sends a text message from the signed-in user (see deliver). A group not held yet comes into
     * being with its first message, its sender as owner and member (the stand-in has no server where groups are made), with
     * empty metadata, as the app's own chat groups carry metadata.
     */
    public static void sendMessage(TextMessage message, CallbackListener<TextMessage> listener) {
        if (!initialized) {
            fail(listener, "BeldeTro is not initialized");
            return;
        }
        if (message == null || TextUtils.isEmpty(message.getReceiverUid()) || TextUtils.isEmpty(message.getText())) {
            fail(listener, "Message has no receiver or no text");
            return;
        }
        User sender = getLoggedInUser();
        if (sender == null) {
            fail(listener, "No user is logged in");
            return;
        }
        deliver(sender, message);
        succeed(listener, message);
    }

    /**
     * The message from the sender gets the next message id, joins its conversation's messages and
     * becomes the last message of that conversation for each side (for a group, each member).
     */
    private static void deliver(User sender, TextMessage message) {
        message.setSender(sender);
        message.setId(messages.size() + 1);
        messages.add(message);
        String receiver = message.getReceiverUid();
        if ("group".equals(message.getReceiverType())) {
            Group group = groups.get(receiver);
            if (group == null) {
                group = new Group(receiver, receiver, "public", null);
                group.setOwner(sender.getUid());
                group.setMetadata(new JSONObject());
                groups.put(receiver, group);
                members.put(receiver, new LinkedHashSet<>());
            }
            members.get(receiver).add(sender.getUid());
            group.setMembersCount(members.get(receiver).size());
            for (String member : members.get(receiver)) {
                touch(member, "group", group, receiver, message);
            }
        } else {
            User other = users.get(receiver);
            if (other == null) {
                other = new User();
                other.setUid(receiver);
            }
            touch(sender.getUid(), "user", other, receiver, message);
            touch(receiver, "user", sender, sender.getUid(), message);
        }
    }

    /** Makes the message the last of the user's conversation with withId, now the newest. */
    private static void touch(String uid, String type, Object with, String withId, BaseMessage message) {
        List<Conversation> list = conversationsOf(uid);
        Conversation conversation = null;
        for (Conversation c : list) {
            Object w = c.getConversationWith();
            String id = w instanceof Group ? ((Group) w).getGuid() : w instanceof User ? ((User) w).getUid() : null;
            if (type.equals(c.getConversationType()) && withId.equals(id)) {
                conversation = c;
                break;
            }
        }
        if (conversation == null) {
            conversation = new Conversation(type, with);
        } else {
            list.remove(conversation);
        }
        conversation.setLastMessage(message);
        list.add(0, conversation);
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
