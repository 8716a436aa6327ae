/*
 * View holder with public fields for a view, image, frame and label; the constructor only passes
 * itemView up and leaves all four null.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageTileHolder extends RecyclerView.ViewHolder {
    public View view;
    public ImageView image;
    public FrameLayout frame;
    public TextView label;

    public ImageTileHolder(View itemView) {
        super(itemView);
    }
}
