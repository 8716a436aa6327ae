/*
 * Reads the conversation's details from the arguments in onCreate, then builds the screen in
 * onCreateView: header text, a bottom-anchored list, button listeners, an optional draft and a
 * keyboard watcher. It loads the newest page of messages with a MessagesRequest and appends each
 * text message once the server confirms it was sent. Deferred work goes through a main-thread
 * Handler as MessageListTask objects, and onDestroyView discards any still queued. The static
 * methods act on the fragment passed to them, so other classes can drive the screen through them.
 */
package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.core.BeldeTro;
import com.beldetro.pro.core.MessagesRequest;
import com.beldetro.pro.exceptions.BeldeTroException;
import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.models.TextMessage;
import com.beldetro.pro.uikit.ResourceIds;
import com.beldetro.pro.uikit.ui_components.messages.message_actions.listener.MessageActionCloseListener;
import com.beldetro.pro.uikit.ui_components.shared.beldetroStickers.model.Sticker;

import java.util.List;

/**
 * The messages of one conversation, a user ("type" "user", "uid") or a group (any other type,
 * "guid"), as MzadBeldeTroMessageListActivity passes them in the arguments. It lists the
 * conversation's messages through MzadBeldeTroMessageAdapter and sends the text typed in the
 * composer. A "message" argument starts the composer with that text.
 */
public class MzadBeldeTroMessageList extends Fragment implements MessageActionCloseListener {
    private static final String TAG = "MzadBeldeTroMessageList";
    /**
     * Each fetch asks for at most 30 messages.
     */
    private static final int PAGE_SIZE = 30;

    private String type;
    private String uid;
    private String guid;
    private String name;
    private String status;
    private int memberCount;
    /**
     * Null when no "message" argument was given; the composer then starts empty.
     */
    private String draft;

    private RecyclerView rvMessageList;
    private EditText etComposeBox;
    private final MzadBeldeTroMessageAdapter messageAdapter = new MzadBeldeTroMessageAdapter();
    /**
     * Built on the first fetch and reused by later ones.
     */
    private MessagesRequest messagesRequest;
    /**
     * Bound to the main looper, so every posted task runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Takes sticker taps (to send them) and keyboard changes of this screen. */
    public final MessageListStickerKeyboardListener stickerKeyboardListener = new MessageListStickerKeyboardListener(this);
    /**
     * The last keyboard state seen, so the listener hears only about changes and not every layout
     * pass.
     */
    private boolean keyboardVisible;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardWatcher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, every string stays null and memberCount stays 0. A null type fails
        // isUser, so the screen takes the group path with a null guid.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type");
            uid = args.getString("uid");
            guid = args.getString("guid");
            name = args.getString("name");
            status = args.getString("status");
            memberCount = args.getInt("member_count", 0);
            draft = args.getString("message");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.layout.mzad_beldetro_fragment_message_list, container, false);
        rvMessageList = view.findViewById(ResourceIds.id.rv_message_list);
        etComposeBox = view.findViewById(ResourceIds.id.et_compose_box);
        TextView tvTitle = view.findViewById(ResourceIds.id.tv_title);
        TextView tvSubTitle = view.findViewById(ResourceIds.id.tv_sub_title);

        tvTitle.setText(name);
        // A user shows its status line; a group with memberCount 5 shows the members label
        // followed by ": 5".
        tvSubTitle.setText(isUser() ? status : getString(ResourceIds.string.members) + ": " + memberCount);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Stacking from the end keeps a short conversation at the bottom, next to the composer.
        layoutManager.setStackFromEnd(true);
        rvMessageList.setLayoutManager(layoutManager);
        rvMessageList.setAdapter(messageAdapter);

        // The number tells MessageListClickListener which control was tapped: 0 send, 1 back, 2
        // title.
        view.findViewById(ResourceIds.id.iv_send).setOnClickListener(new MessageListClickListener(this, 0));
        view.findViewById(ResourceIds.id.back_action).setOnClickListener(new MessageListClickListener(this, 1));
        tvTitle.setOnClickListener(new MessageListClickListener(this, 2));

        if (draft != null) {
            etComposeBox.setText(draft);
            // Puts the cursor after the draft's last character.
            etComposeBox.setSelection(draft.length());
            // Posted rather than run now: the returned view is attached to a window only later,
            // and focus and the keyboard need that window.
            handler.post(new MessageListTask(this, 1));
        }

        keyboardWatcher = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(view);
                // Null insets, as before the view is attached, count as a hidden keyboard.
                boolean visible = insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
                // onGlobalLayout fires on every layout pass; comparing with the stored state
                // forwards only real open or close changes.
                if (visible != keyboardVisible) {
                    keyboardVisible = visible;
                    stickerKeyboardListener.onKeyboardVisibilityChanged(visible);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardWatcher);

        fetchMessages();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops queued tasks so none of them runs against this torn-down view.
        handler.removeCallbacksAndMessages(null);
        View view = getView();
        if (view != null && keyboardWatcher != null) {
            // Removing needs the same listener instance that was added, which is why it is kept in
            // a field.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardWatcher);
        }
        super.onDestroyView();
    }

    private boolean isUser() {
        return "user".equals(type);
    }

    /** Loads the conversation's messages (the newest page) into the list. */
    private void fetchMessages() {
        if (messagesRequest == null) {
            MessagesRequest.MessagesRequestBuilder builder = new MessagesRequest.MessagesRequestBuilder().setLimit(PAGE_SIZE);
            if (isUser()) {
                builder.setUID(uid);
            } else {
                builder.setGUID(guid);
            }
            messagesRequest = builder.build();
        }
        messagesRequest.fetchPrevious(new BeldeTro.CallbackListener<List<BaseMessage>>() {
            @Override
            public void onSuccess(List<BaseMessage> messages) {
                // The answer can arrive after the fragment has left its activity; the result is
                // then dropped.
                if (!isAdded()) {
                    return;
                }
                // Inserted at the front, ahead of anything already listed, such as a message sent
                // before this page arrived, so older history stays above it.
                messageAdapter.messageList.addAll(0, messages);
                // A front insert shifts every position, so the whole set is refreshed.
                messageAdapter.notifyDataSetChanged();
                // Posted so the scroll runs after the list has taken in the new rows.
                handler.post(new MessageListTask(MzadBeldeTroMessageList.this, 0));
            }

            @Override
            public void onError(BeldeTroException e) {
                Log.e(TAG, "fetchMessages: " + e.getMessage());
            }
        });
    }

    /** Sends the text to this conversation; once sent it is added at the end of the list. */
    private void sendTextMessage(String text) {
        // A group conversation sends to the guid with receiver type "group".
        String receiverId = isUser() ? uid : guid;
        BeldeTro.sendMessage(new TextMessage(receiverId, text, isUser() ? "user" : "group"), new BeldeTro.CallbackListener<TextMessage>() {
            @Override
            public void onSuccess(TextMessage message) {
                // As with fetching, a reply that comes after the fragment is detached is ignored.
                if (!isAdded()) {
                    return;
                }
                messageAdapter.messageList.add(message);
                // Only the new last row is announced, so the rows already shown keep their views.
                messageAdapter.notifyItemInserted(messageAdapter.messageList.size() - 1);
                handler.post(new MessageListTask(MzadBeldeTroMessageList.this, 0));
            }

            @Override
            public void onError(BeldeTroException e) {
                Log.e(TAG, "sendTextMessage: " + e.getMessage());
            }
        });
    }

    /** The message actions dialog closed: the selected message is deselected. */
    @Override
    public void handleDialogClose(DialogInterface dialog) {
        // -1 means no message is selected; every row is redrawn to clear its highlight.
        messageAdapter.selectedMessageId = -1;
        messageAdapter.notifyDataSetChanged();
    }

    /** Scrolls to the newest message. */
    public static void runPrimaryTask(MzadBeldeTroMessageList messageList) {
        int count = messageList.messageAdapter.getItemCount();
        // Skipped before the view exists or while the list is empty. With 30 messages it scrolls
        // to position 29.
        if (messageList.rvMessageList != null && count > 0) {
            messageList.rvMessageList.scrollToPosition(count - 1);
        }
    }

    /** Focuses the composer and opens the soft keyboard. */
    public static void runSecondaryTask(MzadBeldeTroMessageList messageList) {
        // Without a composer or a context, such as after detaching, there is nothing to focus.
        if (messageList.etComposeBox == null || messageList.getContext() == null) {
            return;
        }
        messageList.etComposeBox.requestFocus();
        InputMethodManager imm = (InputMethodManager) messageList.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        imm.showSoftInput(messageList.etComposeBox, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Closes the soft keyboard. */
    public static void runTertiaryTask(MzadBeldeTroMessageList messageList) {
        // The same guard as above; the window token comes from the composer.
        if (messageList.etComposeBox == null || messageList.getContext() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) messageList.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageList.etComposeBox.getWindowToken(), 0);
    }

    /** Send button: sends the composer's text, when there is any, and empties the composer. */
    public static void onPrimaryClick(MzadBeldeTroMessageList messageList, View view) {
        // The text is trimmed first, so input such as "  " sends nothing and leaves the composer
        // as it was.
        String text = messageList.etComposeBox.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        // The composer is emptied at once, before the server answers.
        messageList.etComposeBox.setText("");
        messageList.sendTextMessage(text);
    }

    /** Back arrow: leaves the screen as the back key does. */
    public static void onSecondaryClick(MzadBeldeTroMessageList messageList, View view) {
        if (messageList.getActivity() != null) {
            messageList.getActivity().onBackPressed();
        }
    }

    /** Title: scrolls to the newest message. */
    public static void onTertiaryClick(MzadBeldeTroMessageList messageList, View view) {
        // Posted so the scroll runs on a later turn of the main loop, after any pending layout.
        messageList.handler.post(new MessageListTask(messageList, 0));
    }

    /** A tapped sticker is sent as a message carrying its url; the keyboard closes. */
    public static void handleStickerClicked(MzadBeldeTroMessageList messageList, Sticker sticker) {
        // The sticker goes out as an ordinary text message whose text is its url.
        messageList.sendTextMessage(sticker.getUrl());
        // Task 2 is posted so the keyboard closes after the send has started.
        messageList.handler.post(new MessageListTask(messageList, 2));
    }

    /** When the keyboard opens, the list scrolls to the newest message. */
    public static void handleKeyboardVisibilityChanged(MzadBeldeTroMessageList messageList, boolean visible) {
        // Only opening the keyboard scrolls the list; closing it leaves the scroll position alone.
        if (visible) {
            messageList.handler.post(new MessageListTask(messageList, 0));
        }
    }
}
