/*
 * Holds the views of one AdAdapter row and handles taps on its select area. The constructor looks
 * up every view once, and AdAdapter.onBindViewHolder writes into the public fields on each bind.
 * onClick takes the tapped product from AdAdapter.filteredAds, reports it to the host activity,
 * resets the selection flags on AdAdapter.ads and then asks the adapter to rebind all rows.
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
import com.ralvodex.mzadyemen.activities.BannerSelectAdActivity;
import com.ralvodex.mzadyemen.activities.MultiCallbackHandler;

public final class AdItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Back-reference that onClick uses to reach both product lists and the callback object.
     */
    public final AdAdapter adapter;
    public final CustomTextView sponsoredLabel;
    public final TextView nameText;
    public final ImageView mainImage;
    public final TextView commentCountText;
    public final TextView likeCountText;
    public final TextView priceText;
    public final TextView statusText;
    public final ProgressBar progressBar;
    public final ImageView videoIcon;
    public final FrameLayout silverBadge;
    public final FrameLayout starBadge;
    public final FrameLayout badgeFrame;
    public final TextView descriptionText;
    public final CustomTextView renewText;
    public final LinearLayout renewLayout;
    public final TextView viewsText;
    public final LinearLayout notificationLayout;
    public final LinearLayout optionsLayout;
    public final ImageView selectAdIcon;
    public final RelativeLayout layoutSelectAd;
    public final CustomTextView featuredText;
    public final CustomTextView dateText;
    public final CustomTextView promoLabel3;
    public final CustomTextView promoLabel;
    public final CustomTextView promoLabel4;
    public final CustomTextView promoLabel2;
    public final CustomTextView notificationText;

    public AdItemHolder(AdAdapter adAdapter, View view) {
        super(view);
        this.adapter = adAdapter;
        // Lookups run once per holder, not once per bind. An id missing from the inflated layout
        // leaves its field null, and AdAdapter null-checks only nameText and descriptionText.
        this.sponsoredLabel = (CustomTextView) view.findViewById(2131429558);
        this.nameText = (TextView) view.findViewById(2131430123);
        this.mainImage = (ImageView) view.findViewById(2131428378);
        this.commentCountText = (TextView) view.findViewById(2131427877);
        this.likeCountText = (TextView) view.findViewById(2131428735);
        this.priceText = (TextView) view.findViewById(2131430122);
        this.statusText = (TextView) view.findViewById(2131429792);
        this.progressBar = (ProgressBar) view.findViewById(2131429178);
        RelativeLayout imageContainer = (RelativeLayout) view.findViewById(2131428381);
        this.videoIcon = (ImageView) view.findViewById(2131429248);
        this.silverBadge = (FrameLayout) view.findViewById(2131428210);
        this.starBadge = (FrameLayout) view.findViewById(2131429314);
        this.badgeFrame = (FrameLayout) view.findViewById(2131428263);
        this.descriptionText = (TextView) view.findViewById(2131427981);
        this.renewText = (CustomTextView) view.findViewById(2131429899);
        LinearLayout renewFrame = (LinearLayout) view.findViewById(2131428767);
        this.renewLayout = (LinearLayout) view.findViewById(2131429274);
        this.viewsText = (TextView) view.findViewById(2131430234);
        this.notificationLayout = (LinearLayout) view.findViewById(2131428710);
        this.optionsLayout = (LinearLayout) view.findViewById(2131429280);
        this.selectAdIcon = (ImageView) view.findViewById(2131429571);
        this.layoutSelectAd = (RelativeLayout) view.findViewById(2131427430);
        this.featuredText = (CustomTextView) view.findViewById(2131429315);
        this.dateText = (CustomTextView) view.findViewById(2131429435);
        CustomTextView extraLabel = (CustomTextView) view.findViewById(2131428067);
        this.promoLabel3 = (CustomTextView) view.findViewById(2131427972);
        this.promoLabel = (CustomTextView) view.findViewById(2131429584);
        this.promoLabel4 = (CustomTextView) view.findViewById(2131430131);
        this.promoLabel2 = (CustomTextView) view.findViewById(2131430146);
        this.notificationText = (CustomTextView) view.findViewById(2131430069);
        // Only the select area is wired here; this holder does not handle taps elsewhere on the
        // row.
        this.layoutSelectAd.setOnClickListener(this);
    }

    /**
     * Single selection. The ad at the tapped position becomes the host's selectedProduct. Every
     * entry in ads then has its selected flag rewritten so that only that product stays set.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AdAdapter adAdapter = this.adapter;
        // handler.host must be a BannerSelectAdActivity, or the cast that follows throws
        // ClassCastException.
        MultiCallbackHandler handler = adAdapter.fragment;
        getAbsoluteAdapterPosition();
        // The position is resolved against filteredAds, the list the rows are drawn from.
        Product product = (Product) adAdapter.filteredAds.get(getAbsoluteAdapterPosition());
        ((BannerSelectAdActivity) handler.host).setSelectedProduct(product);
        // Compares by reference, so only the very object that was tapped keeps its flag set, and
        // every other entry in ads is cleared, even one equal in content.
        for (int i = 0; i < adAdapter.ads.size(); i++) {
            ((Product) adAdapter.ads.get(i)).setSelectedAd(adAdapter.ads.get(i) == product);
        }
        // A full rebind is needed because the previously selected row, wherever it sits, must also
        // redraw its icon.
        adAdapter.notifyDataSetChanged();
    }
}
