/*
 * Caches the three views of one advert-type row, which AdvTypeAdapter.getView fills.
 */
package app.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class AdvTypeViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public ImageView checkIcon;
}
