/*
 * Holds the container, title, value, icon and progress bar of one property row. PropertyAdapter
 * assigns them after construction and updates them on each bind.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PropertyViewHolder extends RecyclerView.ViewHolder {

    public TextView valueView;
    public TextView titleView;
    public ProgressBar progressBar;
    public ImageView iconView;
    public LinearLayout container;

    public PropertyViewHolder(View view) {
        super(view);
    }
}
