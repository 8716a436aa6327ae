/*
 * Shows group objects as rows with the group's name above its description, through an adapter that
 * reads a private snapshot of the observed list. setGroupList changes which observable list the
 * shared change callback is registered on. The attach and detach hooks add and remove that same
 * callback, so the registration follows the view's time on screen. Any change notification copies
 * the full list again and rebinds every row, and taps and long presses report the item bound to
 * the row together with its position at tap time.
 */
package com.beldetro.pro.uikit.ui_components.shared.beldetroGroups;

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
import com.beldetro.pro.models.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of chat groups. Rows show the title and a second line; taps and long presses go to the item click
 * listener with the row's item and position.
 */
public class MzadBeldeTroGroupsRecyclerview extends RecyclerView {
    /**
     * Snapshot the adapter indexes; reload replaces its contents, and the observed list itself is
     * never read during binding.
     */
    private final List<Object> items = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private ObservableList observed;
    /**
     * Every change kind, whatever its range, leads to the same full reload.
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

    public MzadBeldeTroGroupsRecyclerview(Context context) {
        super(context);
        init(context);
    }

    public MzadBeldeTroGroupsRecyclerview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MzadBeldeTroGroupsRecyclerview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    /** Shows the given list and follows its later changes; null empties the list. */
    public void setGroupList(ObservableList list) {
        // Removing from the old list first keeps a replaced list from writing into this view.
        if (observed != null) {
            observed.removeOnListChangedCallback(changeCallback);
        }
        observed = list;
        if (list != null) {
            list.addOnListChangedCallback(changeCallback);
        }
        reload(list);
    }

    /** Follows the shown list again, and shows its current rows, once back on screen. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (observed != null) {
            observed.addOnListChangedCallback(changeCallback);
            // Reloading here picks up changes made while the view was detached and no callback was
            // registered.
            reload(observed);
        }
    }

    /** Stops following the shown list, so a list that outlives the screen does not keep this view. */
    @Override
    protected void onDetachedFromWindow() {
        if (observed != null) {
            observed.removeOnListChangedCallback(changeCallback);
        }
        super.onDetachedFromWindow();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Clears and then refills before notifyDataSetChanged, so the rebind sees only the new
     * contents; without an adapter it only updates the snapshot.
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
        // A non-Group item is shown through String.valueOf, so a null item reads "null".
        return item instanceof Group ? ((Group) item).getName() : String.valueOf(item);
    }

    private static String subtitle(Object item) {
        // A null description goes to setText, which TextView shows as empty text.
        return item instanceof Group ? ((Group) item).getDescription() : "";
    }

    private final class RowAdapter extends RecyclerView.Adapter<RowHolder> {
        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mzad_group_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            // The item is captured when the row is bound, while the position passed to the
            // listener is read at tap time and can be NO_POSITION (-1) before a reload is laid
            // out.
            Object item = items.get(position);
            holder.title.setText(title(item));
            holder.subtitle.setText(subtitle(item));
            holder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.OnItemClick(item, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.OnItemLongClick(item, holder.getAdapterPosition());
                }
                // True consumes the long press, so no click follows it, even without a listener.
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
            // Looked up once per holder and reused on every later bind.
            subtitle = itemView.findViewById(R.id.tv_group_subtitle);
        }
    }
}
