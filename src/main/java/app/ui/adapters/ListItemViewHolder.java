/*
 * Plain holder for a row's icon, arrow and title views.
 */
package app.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ListItemViewHolder {
    public ImageView iconView;
    public ImageView arrowView;
    public TextView titleView;
}
