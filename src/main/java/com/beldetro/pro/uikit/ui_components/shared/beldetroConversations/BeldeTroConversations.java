/*
 * Shows conversation objects as stacked rows, each with a title and a subtitle text view.
 * setConversationList registers one shared change callback on the given observable list, and it
 * stays registered until the next call replaces or clears that list. Every kind of change copies
 * the whole list into a private snapshot and rebinds all rows. The adapter reads only that
 * snapshot, and its click handlers pass the bound item and its current adapter position to the
 * listener from setItemClickListener.
 */
package com.beldetro.pro.uikit.ui_components.shared.beldetroConversations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetro.pro.uikit.R;
import com.beldetro.pro.uikit.ui_resources.utils.item_clickListener.OnItemClickListener;
import com.beldetro.pro.models.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of chat conversations (groups or one-to-one). Rows show the title and a second line; taps and long presses go to the item click
 * listener with the row's item and position.
 */
public class BeldeTroConversations extends RecyclerView {
    /**
     * Snapshot of the observed list that the adapter reads; getItemCount and onBindViewHolder both
     * index this copy, not the observed list.
     */
    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private ObservableList observed;
    /**
     * Ignores the reported ranges: any change, even to one item, triggers a full copy and
     * notifyDataSetChanged.
     */
    private final ObservableList.OnListChangedCallback changeCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            reload(sender);
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            reload(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            reload(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            reload(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            reload(sender);
        }
    };

    public BeldeTroConversations(Context context) {
        super(context);
        init(context);
    }

    public BeldeTroConversations(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BeldeTroConversations(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    /** Shows the given list and follows its later changes; null empties the list. */
    public void setConversationList(ObservableList list) {
        // Unregisters from the previous list first, so later changes there no longer overwrite
        // this view's rows.
        if (observed != null) {
            observed.removeOnListChangedCallback(changeCallback);
        }
        observed = list;
        if (list != null) {
            list.addOnListChangedCallback(changeCallback);
        }
        reload(list);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Clears and then refills the snapshot before notifying, so a rebind sees only the new
     * contents.
     */
    private void reload(List list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    private static String title(Object item) {
        if (item instanceof Conversation) {
            // A Conversation takes the name of its Group or User partner; any other partner type,
            // null included, falls through to String.valueOf, as does a non-Conversation item (a
            // null item gives "null").
            Object with = ((Conversation) item).getConversationWith();
            if (with instanceof com.beldetro.pro.models.Group) {
                return ((com.beldetro.pro.models.Group) with).getName();
            }
            if (with instanceof com.beldetro.pro.models.User) {
                return ((com.beldetro.pro.models.User) with).getName();
            }
        }
        return String.valueOf(item);
    }

    /** The conversation's last message, a text one as "sender: text". */
    private static String subtitle(Object item) {
        if (item instanceof Conversation && ((Conversation) item).getLastMessage() instanceof com.beldetro.pro.models.TextMessage) {
            com.beldetro.pro.models.TextMessage last = (com.beldetro.pro.models.TextMessage) ((Conversation) item).getLastMessage();
            String name = last.getSender() != null ? last.getSender().getName() : null;
            // Example: sender name "Sam" and text "hi" give "Sam: hi"; a null or empty name gives
            // just "hi", and a null text appends the word "null".
            return (name == null || name.isEmpty() ? "" : name + ": ") + last.getText();
        }
        return "";
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows inflate the same layout and ids that the group and user lists use.
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mzad_group_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // The item is captured at bind time, so a tap reports that object even if the list has
            // changed since; the position is read only at tap time.
            Object item = items.get(position);
            holder.title.setText(title(item));
            holder.subtitle.setText(subtitle(item));
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a full reload
                    // has not yet been laid out.
                    itemClickListener.OnItemClick(item, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.OnItemLongClick(item, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire, even when no item listener is set.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static final class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_group_title);
            subtitle = itemView.findViewById(R.id.tv_group_subtitle);
        }
    }
}
