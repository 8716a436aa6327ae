/*
 * A plain pair of title and icon views, filled in by whoever creates it.
 */
package app.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView title;
    public ImageView icon;
}
