/*
 * Plain container for a title text view and two image views, all public and null until assigned.
 */
package app.ui.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewTagHolder {

    public TextView title;
    public ImageView icon;
    public ImageView badge;
}
