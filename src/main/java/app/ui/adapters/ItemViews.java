package app.ui.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The views of one chooser list row (chooesr_list_item), kept in the row's tag.
 */
public final class ItemViews {
    public TextView titleView;
    public ImageView playButton;
    public ProgressBar progressBar;
    public ImageView imageView;
    public ImageView deleteButton;
}
