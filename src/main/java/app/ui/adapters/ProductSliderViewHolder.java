/*
 * Holds one product card whose images sit in a ViewPager2 with a scrolling page indicator. The
 * constructor looks up every view and registers itself on the row and, when present, on
 * favoriteButton. onClick acts only for that button and asks adapter.helper to show an action
 * sheet for the matching item.
 */
package app.ui.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.ralvodex.mzadyemen.R;
import com.ralvodex.widgets.RoundCornerLayout;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class ProductSliderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public final FrameLayout frameTop;
    public final RoundCornerLayout roundLayout;
    public final ImageView imageView;
    public final ImageView primaryBadge;
    public final ProductListAdapter adapter;
    public final TextView titleView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView locationView;
    public final ProgressBar progressBar;
    public final ImageView favoriteButton;
    public final FrameLayout frameBottom;
    public final TextView subtitleView;
    public final LinearLayout infoLayout;
    public final RelativeLayout cardLayout;
    public final FrameLayout frameOverlay;
    public final ScrollingPagerIndicator pagerIndicator;
    /**
     * imagePager and pagerIndicator are exposed on the holder; this holder does not attach an
     * adapter or indicator to them itself.
     */
    public final ViewPager2 imagePager;
    public ProductSliderViewHolder(ProductListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.product_title);
        this.imageView = itemView.findViewById(R.id.top_image_view);
        this.priceView = itemView.findViewById(R.id.price_text);
        this.locationView = itemView.findViewById(R.id.location_text);
        this.dateView = itemView.findViewById(R.id.date_text);
        this.progressBar = itemView.findViewById(R.id.progressBar);
        RelativeLayout imageLayout = itemView.findViewById(R.id.image_layout);
        // primaryBadge holds the status_badge view, while favoriteButton is the separate
        // favorite_button.
        this.primaryBadge = itemView.findViewById(R.id.status_badge);
        this.favoriteButton = itemView.findViewById(R.id.favorite_button);
        this.frameTop = itemView.findViewById(R.id.frame_top);
        this.frameBottom = itemView.findViewById(R.id.frame_bottom);
        this.frameOverlay = itemView.findViewById(R.id.frame_overlay);
        this.subtitleView = itemView.findViewById(R.id.subtitle_text);
        this.infoLayout = itemView.findViewById(R.id.details_layout);
        ShapeableImageView thumbView = itemView.findViewById(R.id.thumb_image);
        this.pagerIndicator = itemView.findViewById(R.id.indicator);
        this.cardLayout = itemView.findViewById(R.id.slider_layout);
        this.imagePager = itemView.findViewById(R.id.image_pager);
        this.roundLayout = itemView.findViewById(R.id.round_layout);

        // findViewById returns null when the layout has no favorite_button, so the button is wired
        // only when the layout includes it.
        if (favoriteButton != null)favoriteButton.setOnClickListener(this);
        // The row is registered too, but onClick does nothing for it.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (favoriteButton != null && v == favoriteButton) {
            // getLayoutPosition reflects the position as currently drawn, which can differ from
            // the adapter position while updates are pending. It is shifted down by one, so the
            // card at layout position 3 asks for index 2.
            adapter.helper.showActionSheet(getLayoutPosition() - 1);
        }
    }
}
