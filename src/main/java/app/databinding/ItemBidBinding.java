/*
 * Wraps an inflated item_bid row so callers reach its LinearLayout root through the ViewBinding
 * contract; inflate builds the row and hands it to bind, which wraps it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralvodex.mzadyemen.R;

/**
 * Binding of item_bid, the watchlist row. The row's views are looked up by WatchlistViewHolder,
 * so the binding holds only the root.
 */
public final class ItemBidBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemBidBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the row can be added by hand below; when attachToParent
        // is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_bid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBidBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new ItemBidBinding((LinearLayout) rootView);
    }
}
