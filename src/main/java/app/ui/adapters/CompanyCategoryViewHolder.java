/*
 * Plain holder for a company-category row; CompanyCategoryAdapter assigns all four view fields
 * right after construction, so they stay null until then.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CompanyCategoryViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageView imageView;
    public TextView titleView;
    public ProgressBar progressBar;

    public CompanyCategoryViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
