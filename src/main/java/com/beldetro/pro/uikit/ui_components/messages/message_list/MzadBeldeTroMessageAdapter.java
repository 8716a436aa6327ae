package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.models.TextMessage;
import com.beldetro.pro.uikit.ui_components.messages.media_view.MzadBeldeTroMediaViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a chat conversation. Tapping a message selects it (showing its details) and tapping it
 * again clears the selection; only one message is selected at a time.
 */
public class MzadBeldeTroMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<BaseMessage> messageList = new ArrayList<>();

    /** Id of the selected message, or -1 when none is selected. */
    public int selectedMessageId = -1;

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseMessage message = messageList.get(position);
        TextView row = (TextView) holder.itemView;
        String name = message.getSender() != null ? message.getSender().getName() : "";
        // A text message shows its text after the sender's name.
        row.setText(message instanceof TextMessage ? (name == null || name.isEmpty() ? "" : name + ": ") + ((TextMessage) message).getText() : name);
        row.setSelected(message.getId() == selectedMessageId);
        row.setOnClickListener(new ItemClickListener(this, message, position, 0));
    }

    /** Toggles the selection of the tapped message and redraws the rows involved. */
    public static void onMessageClick(MzadBeldeTroMessageAdapter adapter, BaseMessage message, int position, View view) {
        int previous = adapter.selectedMessageId;
        if (previous == message.getId()) {
            adapter.selectedMessageId = -1;
        } else {
            adapter.selectedMessageId = message.getId();
            for (int i = 0; i < adapter.messageList.size(); i++) {
                if (adapter.messageList.get(i).getId() == previous) {
                    adapter.notifyItemChanged(i);
                }
            }
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Opens a media message in the media viewer: an image when isImage, else a video. The viewer
     * gets the sender's name and, for a text message, its text as the media url.
     */
    public static void onMessageClicked(MzadBeldeTroMessageAdapter adapter, boolean isImage, BaseMessage message, View view) {
        Intent intent = new Intent(view.getContext(), MzadBeldeTroMediaViewActivity.class);
        if (message.getSender() != null) {
            intent.putExtra("name", message.getSender().getName());
        }
        if (message instanceof TextMessage) {
            intent.putExtra("intent_media_message", ((TextMessage) message).getText());
        }
        intent.putExtra("message_type", isImage ? "image" : "video");
        view.getContext().startActivity(intent);
    }

    /** The action button of a message: toggles its selection, as a tap on its row does. */
    public static void onMessageActionClicked(MzadBeldeTroMessageAdapter adapter, BaseMessage message, View view) {
        int position = adapter.messageList.indexOf(message);
        if (position >= 0) {
            onMessageClick(adapter, message, position, view);
        }
    }

    /** A tap on a message's body while one is selected: clears the selection. */
    public static void onMessageItemClicked(MzadBeldeTroMessageAdapter adapter, BaseMessage message, View view) {
        if (adapter.selectedMessageId != -1) {
            adapter.selectedMessageId = -1;
            adapter.notifyDataSetChanged();
        }
    }

    /*
     * Click handlers of the parts of a message row (ClickDispatcher modes 1 to 11). Each takes the
     * click on its part and does nothing with it, so the tap does not reach the row and does not
     * change the selection.
     */
    public static void a(View view) {
    }

    public static void b(View view) {
    }

    public static void c(View view) {
    }

    public static void f(View view) {
    }

    public static void h(View view) {
    }

    public static void i(View view) {
    }

    public static void k(View view) {
    }

    public static void l(View view) {
    }

    public static void m(View view) {
    }

    public static void n(View view) {
    }

    public static void o(View view) {
    }
}
