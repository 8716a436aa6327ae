package com.beldetro.pro.uikit.ui_components.messages.message_list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.models.BaseMessage;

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
        row.setText(message.getSender() != null ? message.getSender().getName() : "");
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
}
