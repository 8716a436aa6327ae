package com.beldetro.pro.uikit.ui_components.shared.beldetroSharedMedia.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.models.BaseMessage;
import com.beldetro.pro.models.TextMessage;
import com.beldetro.pro.uikit.ui_components.messages.media_view.MzadBeldeTroMediaViewActivity;
import com.beldetro.pro.uikit.ui_components.messages.message_list.AdapterItemClickListener;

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

    /**
     * Opens the tapped media in the media viewer: an image when isImage, else a video. The
     * viewer gets the sender's name and, for a text message, its text as the media url.
     */
    public static void onMediaClicked(BeldeTroSharedMediaAdapter adapter, boolean isImage, BaseMessage message, View view) {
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
}
