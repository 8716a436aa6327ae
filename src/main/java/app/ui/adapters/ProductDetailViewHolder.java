/*
 * Holds one product row with an action bar and sends its taps to adapter.fragment. The constructor
 * looks up every view and registers itself on the row and on nine child views. onClick decides
 * what to call by comparing the tapped view by reference. Action buttons go to onItemActionClick
 * with a code, the card layout toggles selection of the row's product, the title resets the
 * selection, and the row itself goes to onItemClick.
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

import com.ralvodex.custom.CustomTextView;
import com.ralvodex.models.Product;
import com.ralvodex.mzadyemen.R;

/**
 * Product row with an action bar. Each button maps to a numeric action code sent to
 * adapter.fragment.onActionClick. Unlike SelectableProductViewHolder, clicks here are not debounced.
 */
public final class ProductDetailViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public final FrameLayout frameTop;
    public final CustomTextView bumpButton;
    public final ImageView imageView;
    /**
     * Holds the status_badge view and is not registered for clicks.
     */
    public final ImageView favoriteButton;
    public final ProductAdapter adapter;
    public final ImageView thumbView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView countView;
    public final TextView locationView;
    public final ProgressBar progressBar;
    public final FrameLayout frameBottom;
    public final FrameLayout frameOverlay;
    public final TextView subtitleView;
    public final LinearLayout infoLayout, actionLayout;
    public final TextView statusView;
    /** The auto-renew date shown under the status of an active ad. */
    public final TextView renewDateView;
    public final CustomTextView sortButton;
    public final CustomTextView shareButton;
    public final CustomTextView callButton;
    public final CustomTextView chatButton;
    public final CustomTextView reportButton;
    public final CustomTextView ratingView;
    /**
     * The card_layout view; tapping it toggles this row's selection and does not open the item.
     */
    public final RelativeLayout detailsButton;
    public final CustomTextView featureButton;
    public final CustomTextView extraButton;
    public final CustomTextView titleView;
    public final LinearLayout footerLayout;

    public ProductDetailViewHolder(ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Each view is found by id once, here; a layout that lacks any of the nine click targets
        // makes the setOnClickListener calls below throw NullPointerException.
        this.titleView = itemView.findViewById(R.id.title);
        this.nameView = itemView.findViewById(R.id.product_title);
        this.imageView = itemView.findViewById(R.id.top_image_view);
        this.priceView = itemView.findViewById(R.id.price_text);
        this.locationView = itemView.findViewById(R.id.location_text);
        this.dateView = itemView.findViewById(R.id.date_text);
        this.statusView = itemView.findViewById(R.id.status_text);
        this.renewDateView = itemView.findViewById(R.id.renew_date_text);
        this.progressBar = itemView.findViewById(R.id.progressBar);
        RelativeLayout imageLayout = itemView.findViewById(R.id.image_layout);
        this.favoriteButton = itemView.findViewById(R.id.status_badge);
        this.frameTop = itemView.findViewById(R.id.frame_top);
        this.frameBottom = itemView.findViewById(R.id.frame_bottom);
        this.frameOverlay = itemView.findViewById(R.id.frame_overlay);
        this.subtitleView = itemView.findViewById(R.id.subtitle_text);
        this.ratingView = itemView.findViewById(R.id.rating_text);
        LinearLayout actionsLayout = itemView.findViewById(R.id.actions_layout);
        this.infoLayout = itemView.findViewById(R.id.info_layout);
        // countView is read from count_label, while SelectableProductViewHolder reads count_text.
        this.countView = itemView.findViewById(R.id.count_label);
        this.actionLayout = itemView.findViewById(R.id.buttons_layout);
        this.footerLayout = itemView.findViewById(R.id.footer_layout);
        this.thumbView = itemView.findViewById(R.id.thumb_view);
        this.detailsButton = itemView.findViewById(R.id.card_layout);
        this.extraButton = itemView.findViewById(R.id.extra_button);
        this.sortButton = itemView.findViewById(R.id.sort_button);

        this.featureButton = itemView.findViewById(R.id.feature_button);
        this.shareButton = itemView.findViewById(R.id.share_button);
        this.callButton = itemView.findViewById(R.id.call_button);
        this.chatButton = itemView.findViewById(R.id.chat_button);
        this.reportButton = itemView.findViewById(R.id.report_button);
        // bumpButton is looked up but, unlike the buttons registered below, gets no click listener
        // here.
        this.bumpButton = itemView.findViewById(R.id.bump_button);
        itemView.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        featureButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        extraButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        detailsButton.setOnClickListener(this);
        titleView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by reference. Share and chat both send code 2, and call and report
        // both send code 3, so the fragment cannot tell those pairs apart by code.
        if(v == sortButton) {
            // getAbsoluteAdapterPosition gives the position in the RecyclerView's whole adapter;
            // it is passed to the fragment without a NO_POSITION check.
            adapter.fragment.onItemActionClick(getAbsoluteAdapterPosition(),0);
        } else if(v == featureButton) {
            adapter.fragment.onItemActionClick(getAbsoluteAdapterPosition(),1);
        } else if(v == shareButton || v == chatButton) {
            adapter.fragment.onItemActionClick(getAbsoluteAdapterPosition(),2);
        } else if(v == callButton || v == reportButton) {
            adapter.fragment.onItemActionClick(getAbsoluteAdapterPosition(),3);
        } else if(v == extraButton) {
            adapter.fragment.onItemActionClick(getAbsoluteAdapterPosition(),4);
        }  else if(v == detailsButton) {
            int position = getAbsoluteAdapterPosition();
            // This branch checks for NO_POSITION (-1) because it indexes adapter.products
            // directly, and get would throw for -1.
            if(position != RecyclerView.NO_POSITION) {
                adapter.fragment.toggleAdSelection(position,(Product)adapter.products.get(position));
            }
        }else if(v == titleView) {
            // The title view does not trigger an item action; it resets the whole selection.
            adapter.fragment.resetSelection();
        }else {
            // Of the registered views only itemView reaches this branch, since every other one
            // matches an earlier branch.
            adapter.fragment.onItemClick(getAbsoluteAdapterPosition());
        }
    }
}
