package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.mzadyemen.R;

public final class ItemTextViewHolder extends RecyclerView.ViewHolder {

    public final SearchResultAdapter parentAdapter;

    public final CustomTextView titleView;
    public final CustomTextView subtitleView;

    public ItemTextViewHolder(SearchResultAdapter parent, View view) {
        super(view);
        this.parentAdapter = parent;
        this.titleView = view.findViewById(R.id.item_product);
        this.subtitleView = view.findViewById(R.id.item_product_cat);
        ImageView imageView = view.findViewById(R.id.img_search);
        // The whole row is the click target, handled by a ClickHandler built with this holder
        // and code 3.
        view.setOnClickListener(new ClickHandler(this, 3));
    }
}
