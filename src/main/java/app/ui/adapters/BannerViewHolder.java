/*
 * Holds the views of a banner row in public fields. The constructor leaves them null, so whoever
 * creates the holder must assign them before they are used.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class BannerViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout rightContainer;
    public RelativeLayout leftContainer;
    public TextView title;
    public TextView countView;
    public ImageView image;
    public ProgressBar progressBar;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
    
}
