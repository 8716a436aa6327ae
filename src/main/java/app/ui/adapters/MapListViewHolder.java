/*
 * Holds the views of one map-list row. MapListAdapter fills every field right after construction
 * and uses rootView as the row's click target. It stores leftFrame and rightFrame but does not
 * change them during binding.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MapListViewHolder extends RecyclerView.ViewHolder {

    public TextView nameText;
    public FrameLayout leftFrame;
    public FrameLayout rightFrame;
    public TextView statusText;
    public ProgressBar progressBar;
    public TextView cityText;
    public ImageView imageView;
    public View rootView;
    public TextView dateText;
    public TextView priceText;
    public MapListViewHolder(View view) {
        super(view);
    }
}
