/*
 * Caches the child views of one ad summary row so an adapter can bind the title, price, date,
 * image, badge, progress bar and three frame layouts without repeated lookups. All lookups happen
 * once in the constructor against the inflated row.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvodex.mzadyemen.R;

public final class AdSummaryHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final ImageView image;
    public final TextView priceText;
    public final TextView dateText;
    public final ProgressBar progress;
    public final ImageView badge;
    public final FrameLayout layoutOne;
    public final FrameLayout layoutTwo;
    public final FrameLayout layoutThree;

    /**
     * Each field is resolved with findViewById on the given row view. An id the inflated layout
     * lacks leaves its field null, and binding code fails only when it touches that field.
     */
    public AdSummaryHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.summary_title);
        image = itemView.findViewById(R.id.summary_image);
        priceText = itemView.findViewById(R.id.summary_price);
        dateText = itemView.findViewById(R.id.summary_subtitle);
        progress = itemView.findViewById(R.id.summary_progress);
        RelativeLayout leftRelative = itemView.findViewById(R.id.left_layout);
        RelativeLayout rightRelative = itemView.findViewById(R.id.right_layout);
        badge = itemView.findViewById(R.id.ad_type_badge);

        layoutOne = itemView.findViewById(R.id.summary_layout_one);
        layoutTwo = itemView.findViewById(R.id.summary_layout_two);
        layoutThree = itemView.findViewById(R.id.layout_three);

    }
}
