/*
 * Holds product row views: title, subtitle, count, price, image and spinner. The constructor does
 * not look them up, so the creator must assign them.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProductViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;
    public TextView priceView;
    public ShapeableImageView image;
    public ProgressBar progressBar;

    public ProductViewHolder(View itemView) {
        super(itemView);
    }

}
