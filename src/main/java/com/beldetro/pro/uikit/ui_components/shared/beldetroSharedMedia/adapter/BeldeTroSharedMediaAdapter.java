package com.beldetro.pro.uikit.ui_components.shared.beldetroSharedMedia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.uikit.ui_components.messages.message_list.AdapterItemClickListener;
import com.beldetro.pro.uikit.ui_components.messages.message_list.MzadBeldeTroMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the media shared in a conversation, images or videos. Tapping a row opens it in
 * MzadBeldeTroMediaViewActivity.
 */
public class BeldeTroSharedMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List<BaseMessage> messageList = new ArrayList<>();
    /** True when the rows are images, false when they are videos. */
    public final boolean images;

    public BeldeTroSharedMediaAdapter(Context context, List<BaseMessage> messages, boolean images) {
        this.context = context;
        this.images = images;
        if (messages != null) {
            messageList.addAll(messages);
        }
    }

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
        row.setOnClickListener(new AdapterItemClickListener(this, images, message, 1));
    }

    /** Opens the tapped media in the media viewer, as a media message of the message list does. */
    public static void onMediaClicked(BeldeTroSharedMediaAdapter adapter, boolean isImage, BaseMessage message, View view) {
        MzadBeldeTroMessageAdapter.onMessageClicked(null, isImage, message, view);
    }
}
