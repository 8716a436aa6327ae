/*
 * Holds one selectable product row and forwards taps to adapter.fragment, ignoring taps that come
 * too soon after the last accepted one. The constructor registers this holder on the row,
 * favoriteButton, cardLayout and titleView. onClick first checks the timestamp kept on the
 * adapter. It then picks a call by the tapped view: the action sheet, a selection toggle, a
 * selection reset, or opening the item.
 */
package app.ui.adapters;

import android.os.SystemClock;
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

public final class SelectableProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public final FrameLayout frameTop;

    public final ImageView imageView;
    public final ImageView badgeView;
    public final ProductAdapter adapter;
    public final ImageView thumbView;
    public final TextView nameView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView locationView;
    public final ProgressBar progressBar;
    public final ImageView favoriteButton;
    public final FrameLayout frameBottom;
    public final TextView subtitleView;
    /** The reject reason, shown only for a rejected ad. */
    public final TextView infoLayout;
    /** The row holding statusView, hidden for a rejected ad. */
    public final View statusLayout;
    public final TextView statusView;

    public final RelativeLayout cardLayout;
    public final TextView countView;

    public final CustomTextView titleView;

    public SelectableProductViewHolder(ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.titleView = itemView.findViewById(R.id.title);
        this.nameView = itemView.findViewById(R.id.product_title);
        this.imageView = itemView.findViewById(R.id.top_image_view);
        this.priceView = itemView.findViewById(R.id.price_text);
        this.locationView = itemView.findViewById(R.id.location_text);
        this.dateView = itemView.findViewById(R.id.date_text);
        this.statusView = itemView.findViewById(R.id.status_text);
        this.progressBar = itemView.findViewById(R.id.progressBar);
        RelativeLayout imageLayout = itemView.findViewById(R.id.image_layout);
        // badgeView holds status_badge; the separate favorite_button is the one that opens the
        // action sheet.
        this.badgeView = itemView.findViewById(R.id.status_badge);
        this.favoriteButton = itemView.findViewById(R.id.favorite_button);
        this.frameTop = itemView.findViewById(R.id.frame_top);
        this.frameBottom = itemView.findViewById(R.id.frame_bottom);
        FrameLayout frameOverlay = itemView.findViewById(R.id.frame_overlay);
        this.subtitleView = itemView.findViewById(R.id.subtitle_text);
        LinearLayout actionsLayout = itemView.findViewById(R.id.actions_layout);
        this.infoLayout = itemView.findViewById(R.id.info_layout);
        this.statusLayout = itemView.findViewById(R.id.status_layout);
        this.countView = itemView.findViewById(R.id.count_text);
        this.cardLayout = itemView.findViewById(R.id.card_layout);
        this.thumbView = itemView.findViewById(R.id.thumb_view);

        // favoriteButton, cardLayout and titleView must exist in the layout, or registering them
        // throws NullPointerException.
        itemView.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        cardLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ignore clicks repeated within one second
        if (SystemClock.elapsedRealtime() - adapter.lastClickTime < 1000L) return;
        // The timestamp lives on the adapter, so one accepted tap blocks taps on every row for
        // 1000 ms. It is updated only when a tap passes: taps at 5000, 5600 and 6100 ms pass, drop
        // and pass, since 6100 - 5000 = 1100. elapsedRealtime counts from boot and does not move
        // with wall-clock changes.
        adapter.lastClickTime = SystemClock.elapsedRealtime();

        if(v == favoriteButton) {
            // The position is passed unchecked here, unlike in the card branch below.
            adapter.fragment.showActionSheet(getAbsoluteAdapterPosition());
        }else if(v == cardLayout) {
            int position = getAbsoluteAdapterPosition();
            // NO_POSITION (-1) would make adapter.products.get throw, so the tap is dropped; it
            // still restarts the one-second window, because the timestamp was already set.
            if (position == RecyclerView.NO_POSITION) return;
            adapter.fragment.toggleAdSelection(position,
                    (Product) adapter.products.get(position));
        }else if (v == titleView) {
            adapter.fragment.resetSelection();
        }else {
            // Only itemView reaches this branch, since the other three registered views match
            // earlier.
            adapter.fragment.onItemClick(getAbsoluteAdapterPosition());
        }
    }
}
